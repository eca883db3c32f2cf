// Stand-in for Google Analytics measurement (not served): the provider of its executors.
package app.runtime;

public interface ExecutorProvider {
}
