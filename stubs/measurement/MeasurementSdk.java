// Stand-in for Google Analytics measurement's SDK facade (not served): runs queued calls in order on one thread against
// an in-memory store of events, defaults and user properties.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementSdk {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Random random = new Random();
    public final String gmpAppId;
    public final String appInstanceId = UUID.randomUUID().toString();
    public final ArrayList<Bundle> events = new ArrayList<>();
    public final LinkedHashMap<String, Bundle> conditionalProperties = new LinkedHashMap<>();
    public final Bundle userProperties = new Bundle();
    public Bundle eventDefaults = new Bundle();
    public String screenName;
    public String screenClass;
    public int maxUserProperties = 25;
    public int fallbackEventIdCount;

    public MeasurementSdk(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    public void enqueue(Runnable call) {
        executor.execute(call);
    }
}
