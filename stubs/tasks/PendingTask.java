// Stand-in for the Firebase event transport's task handle (not rebuilt here).
package tasks;

public final class PendingTask {
}
