// Stand-in for Google Analytics measurement's queued call (not served): delivers the conditional properties whose
// name starts with the given prefix.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

public final class GetConditionalUserPropertiesCall implements Runnable {
    private final MeasurementSdk target;
    private final String prefix;
    private final BlockingResultReceiver receiver;

    public GetConditionalUserPropertiesCall(MeasurementSdk target, String origin, String prefix,
            BlockingResultReceiver receiver) {
        this.target = target;
        this.prefix = prefix;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        ArrayList<Bundle> found = new ArrayList<>();
        for (Map.Entry<String, Bundle> entry : target.conditionalProperties.entrySet()) {
            if (prefix == null || entry.getKey().startsWith(prefix)) found.add(entry.getValue());
        }
        receiver.deliver(BlockingResultReceiver.wrap(found));
    }
}
