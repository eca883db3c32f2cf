// Stand-in for Google Analytics measurement (not served): the screen tracker: records the move from one screen to the next.
package app.events;

import android.os.Bundle;

public class TransitionRecorder {
    public StateSnapshot previous;
    public StateSnapshot current;
    public long timestamp;

    public void record(StateSnapshot from, StateSnapshot to, long timestamp, boolean flag, Bundle extras) {
        this.previous = from;
        this.current = to;
        this.timestamp = timestamp;
    }
}
