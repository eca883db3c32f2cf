// Stand-in for Google Analytics measurement (not served): the scheduler of delayed work.
package app.scheduling;

public interface Scheduler {
}
