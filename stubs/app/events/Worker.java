// Stand-in for Google Analytics measurement (not served): the worker whose thread runs measurement work (here the thread that built it).
package app.events;

public final class Worker {
    public final Thread thread = Thread.currentThread();

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) throw new IllegalStateException("Call expected from worker thread");
    }
}
