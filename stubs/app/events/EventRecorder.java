// Stand-in for Google Analytics measurement (not served): the recorder of logged events and the cached app instance id.
package app.events;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class EventRecorder {
    public final AtomicReference<String> appInstanceIdRef = new AtomicReference<>();
    public final List<Bundle> events = new ArrayList<>();

    public void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        events.add(event);
    }
}
