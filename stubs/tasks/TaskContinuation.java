// Stand-in for the Firebase event transport's task continuation (not rebuilt here).
package tasks;

public interface TaskContinuation {
  Object then(PendingTask task);
}
