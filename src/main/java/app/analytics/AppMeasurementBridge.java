/*
 * Forwards each MeasurementApi call to a MeasurementSdk by enqueueing a call object that carries
 * the arguments. Setters return as soon as the call is enqueued. Each getter creates a
 * BlockingResultReceiver and enqueues a call that is handed that receiver. It then waits a bounded
 * time, between 50 ms and 10 s, and uses a default when no usable value arrives: an empty list or
 * map, 25, or a locally generated id. The only SDK state read or written directly here is its
 * fallbackEventIdCount counter.
 */
package app.analytics;

import android.os.Bundle;

import measurement.BlockingResultReceiver;
import measurement.GetAppIdCall;
import measurement.GetConditionalUserPropertiesCall;
import measurement.GetCurrentScreenCall;
import measurement.GetMaxUserPropertiesCall;
import measurement.GetUserPropertiesCall;
import measurement.LogEventCall;
import measurement.MeasurementSdk;
import measurement.SetConditionalUserPropertyCall;
import measurement.SetDefaultsClearPropertyOrEventIdCall;
import measurement.SetUserIdCall;

import app.events.MeasurementApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppMeasurementBridge implements MeasurementApi {
    /**
     * Every method copies this field into a local, passes it to the call it builds, and enqueues
     * that call on it.
     */
    public final MeasurementSdk service;

    @Override // app.events.MeasurementApi
    public final void setUserId(String userId) {
        MeasurementSdk target = this.service;
        target.enqueue(new SetUserIdCall(target, userId, 0));
    }

    @Override // app.events.MeasurementApi
    public final void logEvent(String origin, String name, Bundle bundle) {
        MeasurementSdk target = this.service;
        target.enqueue(new LogEventCall(target, origin, name, bundle));
    }

    @Override // app.events.MeasurementApi
    public final List<Bundle> getConditionalUserProperties(String origin, String name) {
        MeasurementSdk target = this.service;
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        target.enqueue(new GetConditionalUserPropertiesCall(target, origin, name, receiver));
        // A null from unwrap becomes an empty list, so this method never returns null.
        List list = BlockingResultReceiver.unwrap(receiver.await(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override // app.events.MeasurementApi
    public final void setEventDefaults(Bundle bundle) {
        MeasurementSdk target = this.service;
        target.enqueue(new SetDefaultsClearPropertyOrEventIdCall(target, bundle, 0));
    }

    @Override // app.events.MeasurementApi
    public final int getMaxUserProperties(String origin) {
        MeasurementSdk target = this.service;
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        target.enqueue(new GetMaxUserPropertiesCall(target, origin, receiver));
        // This getter waits up to 10 seconds, the longest of any here, and a null result yields 25
        // rather than an error.
        Integer num = BlockingResultReceiver.unwrap(receiver.await(10000L), Integer.class);
        return num == null ? 25 : num.intValue();
    }

    @Override // app.events.MeasurementApi
    public final String getAppInstanceId() {
        MeasurementSdk target = this.service;
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        // GetAppIdCall serves both id getters; the trailing 1 here and the 0 in getGmpAppId tell
        // the two requests apart.
        target.enqueue(new GetAppIdCall(target, receiver, 1));
        return receiver.awaitString(500L);
    }

    @Override // app.events.MeasurementApi
    public final String getGmpAppId() {
        MeasurementSdk target = this.service;
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        target.enqueue(new GetAppIdCall(target, receiver, 0));
        // This wait is only 50 ms, a tenth of the 500 ms the other string getters allow.
        return receiver.awaitString(50L);
    }

    @Override // app.events.MeasurementApi
    public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        MeasurementSdk target = this.service;
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        target.enqueue(new GetUserPropertiesCall(target, origin, name, includeInternal, receiver));
        Bundle result = receiver.await(5000L);
        // A missing or empty bundle gives Collections.emptyMap(), which is immutable, so callers
        // must not add to the result.
        if (result == null || result.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap properties = new HashMap(result.size());
        for (String key : result.keySet()) {
            Object value = result.get(key);
            // Only Double, Long and String values are copied. For example, a bundle {a: 5L, b:
            // true} yields {a: 5}, and b is dropped without notice.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                properties.put(key, value);
            }
        }
        return properties;
    }

    @Override // app.events.MeasurementApi
    public final String getCurrentScreenName() {
        MeasurementSdk target = this.service;
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        target.enqueue(new GetCurrentScreenCall(target, receiver, 0));
        return receiver.awaitString(500L);
    }

    @Override // app.events.MeasurementApi
    public final long generateEventId() {
        MeasurementSdk target = this.service;
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        // The same call class also serves two other methods; its last argument is 0 in
        // setEventDefaults, 1 in clearConditionalUserProperty and 2 here.
        target.enqueue(new SetDefaultsClearPropertyOrEventIdCall(target, receiver, 2));
        Long l = BlockingResultReceiver.unwrap(receiver.await(500L), Long.class);
        // When no Long arrives within 500 ms, the id is a random long plus the newly incremented
        // counter. Two Randoms built with the same seed give the same first value X, but the
        // counter still separates them: the first fallback returns X+1 and the second X+2. The sum
        // wraps on overflow, as Java long addition does.
        if (l == null) {
            l = Long.valueOf(new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong());
            int i = target.fallbackEventIdCount + 1;
            target.fallbackEventIdCount = i;
            l = Long.valueOf(l.longValue() + i);
        }
        return l.longValue();
    }

    @Override // app.events.MeasurementApi
    public final String getCurrentScreenClass() {
        MeasurementSdk target = this.service;
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        // Uses the same call class as getCurrentScreenName; the trailing 1 separates this request
        // from that method's 0.
        target.enqueue(new GetCurrentScreenCall(target, receiver, 1));
        return receiver.awaitString(500L);
    }

    @Override // app.events.MeasurementApi
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        MeasurementSdk target = this.service;
        target.enqueue(new SetConditionalUserPropertyCall(target, origin, name, bundle));
    }

    @Override // app.events.MeasurementApi
    public final void clearConditionalUserProperty(String name) {
        MeasurementSdk target = this.service;
        target.enqueue(new SetDefaultsClearPropertyOrEventIdCall(target, name, 1));
    }

    public AppMeasurementBridge(MeasurementSdk service) {
        this.service = service;
    }
}
