// Stand-in for Play core's task (not served): the result or failure of an asynchronous call, once it completes.
package app.tasks;

public final class Task {
    Object result;
    Exception exception;
    boolean complete;

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * This stub returns the stored result even when the task failed or has not completed; Play
     * core's Task throws in both cases.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
