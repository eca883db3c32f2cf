// Stand-in for Google Analytics measurement's queued call (not served): logs an event over the event defaults.
package measurement;

import android.os.Bundle;

public final class LogEventCall implements Runnable {
    private final MeasurementSdk target;
    private final String origin;
    private final String name;
    private final Bundle params;

    public LogEventCall(MeasurementSdk target, String origin, String name, Bundle params) {
        this.target = target;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Bundle event = new Bundle(target.eventDefaults);
        if (params != null) event.putAll(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        target.events.add(event);
    }
}
