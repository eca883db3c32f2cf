/*
 * Captures the arguments of one TransitionRecorder.record call so it can run later as a Runnable;
 * run forwards both snapshots, the timestamp and the flag in that order, with null as the last
 * argument.
 */
package app.events;

public final class DeferredCall implements Runnable {
    public final TransitionRecorder owner;
    public final StateSnapshot first;
    public final boolean flag;
    public final StateSnapshot second;
    public final long timestamp;

    public DeferredCall(TransitionRecorder owner, StateSnapshot first, StateSnapshot second, long timestamp, boolean flag) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.owner.record(this.first, this.second, this.timestamp,
                this.flag, null);
    }
}
