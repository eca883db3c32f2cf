// Stand-in for Google Analytics measurement's queued call (not served): kind 0 sets the event defaults, 1 clears a
// conditional user property, 2 delivers a new event id.
package measurement;

import android.os.Bundle;

public final class SetDefaultsClearPropertyOrEventIdCall implements Runnable {
    private final MeasurementSdk target;
    private final Object arg;
    private final int kind;

    public SetDefaultsClearPropertyOrEventIdCall(MeasurementSdk target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            target.eventDefaults = arg == null ? new Bundle() : new Bundle((Bundle) arg);
        } else if (kind == 1) {
            target.conditionalProperties.remove((String) arg);
        } else {
            ((BlockingResultReceiver) arg).deliver(BlockingResultReceiver.wrap(target.random.nextLong()));
        }
    }
}
