// Stand-in for Google Analytics measurement's queued call (not served): delivers the user properties whose name
// starts with the given prefix; internal ones ("_" names) only when asked.
package measurement;

import android.os.Bundle;

public final class GetUserPropertiesCall implements Runnable {
    private final MeasurementSdk target;
    private final String prefix;
    private final boolean includeInternal;
    private final BlockingResultReceiver receiver;

    public GetUserPropertiesCall(MeasurementSdk target, String origin, String prefix, boolean includeInternal,
            BlockingResultReceiver receiver) {
        this.target = target;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle found = new Bundle(target.userProperties);
        for (String key : target.userProperties.keySet()) {
            if ((!includeInternal && key.startsWith("_")) || (prefix != null && !key.startsWith(prefix))) found.remove(key);
        }
        receiver.deliver(found);
    }
}
