// Stand-in for Play core's task completion source (not served): completes or fails its task once.
package app.tasks;

public final class Callback {
    public final Task task = new Task();

    public void complete(Object result) {
        synchronized (task) {
            if (task.complete) return;
            task.result = result;
            task.complete = true;
        }
    }

    public void fail(Exception exception) {
        synchronized (task) {
            if (task.complete) return;
            task.exception = exception;
            task.complete = true;
        }
    }
}
