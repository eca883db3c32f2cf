// Stand-in for Google Analytics measurement's queued call (not served): stores a conditional user property by name.
package measurement;

import android.os.Bundle;

public final class SetConditionalUserPropertyCall implements Runnable {
    private final MeasurementSdk target;
    private final String name;
    private final Bundle property;

    public SetConditionalUserPropertyCall(MeasurementSdk target, String origin, String name, Bundle property) {
        this.target = target;
        this.name = name;
        this.property = property;
    }

    @Override
    public void run() {
        target.conditionalProperties.put(name, new Bundle(property));
    }
}
