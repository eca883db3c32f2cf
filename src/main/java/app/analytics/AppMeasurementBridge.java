package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.z0_2;

import app.events.MeasurementApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards each MeasurementApi call to the service as a queued task. Getters block on a receiver
 * until a result arrives or the timeout passes.
 */
public final class AppMeasurementBridge implements MeasurementApi {
    public final s1_2 service;

    @Override // app.events.MeasurementApi
    public final void setUserId(String userId) {
        s1_2 target = this.service;
        target.a(new c1_2(target, userId, 0));
    }

    @Override // app.events.MeasurementApi
    public final void logEvent(String origin, String name, Bundle bundle) {
        s1_2 target = this.service;
        target.a(new y0_2(target, origin, name, bundle));
    }

    @Override // app.events.MeasurementApi
    public final List<Bundle> getConditionalUserProperties(String origin, String name) {
        s1_2 target = this.service;
        i0_2 receiver = new i0_2();
        target.a(new z0_2(target, origin, name, receiver));
        // Waits up to 5 seconds. A missing result or one of the wrong type becomes an empty list.
        List list = i0_2.S(receiver.R(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override // app.events.MeasurementApi
    public final void setEventDefaults(Bundle bundle) {
        s1_2 target = this.service;
        target.a(new x0_2(target, bundle, 0));
    }

    @Override // app.events.MeasurementApi
    public final int getMaxUserProperties(String origin) {
        s1_2 target = this.service;
        i0_2 receiver = new i0_2();
        target.a(new j1_2(target, origin, receiver));
        // Waits up to 10 seconds and falls back to 25 when no Integer comes back.
        Integer num = i0_2.S(receiver.R(10000L), Integer.class);
        return num == null ? 25 : num.intValue();
    }

    @Override // app.events.MeasurementApi
    public final String getAppInstanceId() {
        s1_2 target = this.service;
        i0_2 receiver = new i0_2();
        target.a(new f1_2(target, receiver, 1));
        // Waits only 500 ms.
        return receiver.Q(500L);
    }

    @Override // app.events.MeasurementApi
    public final String getGmpAppId() {
        s1_2 target = this.service;
        i0_2 receiver = new i0_2();
        target.a(new f1_2(target, receiver, 0));
        // Waits only 50 ms, the shortest timeout here.
        return receiver.Q(50L);
    }

    @Override // app.events.MeasurementApi
    public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        s1_2 target = this.service;
        i0_2 receiver = new i0_2();
        target.a(new g1_2(target, origin, name, includeInternal, receiver));
        Bundle result = receiver.R(5000L);
        // A missing or empty bundle yields an empty map.
        if (result == null || result.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap properties = new HashMap(result.size());
        for (String key : result.keySet()) {
            Object value = result.get(key);
            // Only Double, Long and String values are kept. Any other value type is dropped
            // silently.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                properties.put(key, value);
            }
        }
        return properties;
    }

    @Override // app.events.MeasurementApi
    public final String getCurrentScreenName() {
        s1_2 target = this.service;
        i0_2 receiver = new i0_2();
        target.a(new e1_2(target, receiver, 0));
        return receiver.Q(500L);
    }

    @Override // app.events.MeasurementApi
    public final long generateEventId() {
        s1_2 target = this.service;
        i0_2 receiver = new i0_2();
        target.a(new x0_2(target, receiver, 2));
        Long l = i0_2.S(receiver.R(500L), Long.class);
        // Fallback when no Long arrives within 500 ms. A random value is offset by the service's
        // counter, which grows by one per fallback. For example, a random 100 with the counter at
        // 2 gives 103.
        if (l == null) {
            l = Long.valueOf(new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong());
            int i = target.d + 1;
            target.d = i;
            l = Long.valueOf(l.longValue() + i);
        }
        return l.longValue();
    }

    @Override // app.events.MeasurementApi
    public final String getCurrentScreenClass() {
        s1_2 target = this.service;
        i0_2 receiver = new i0_2();
        target.a(new e1_2(target, receiver, 1));
        return receiver.Q(500L);
    }

    @Override // app.events.MeasurementApi
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        s1_2 target = this.service;
        target.a(new k1_2(target, origin, name, bundle));
    }

    @Override // app.events.MeasurementApi
    public final void clearConditionalUserProperty(String name) {
        s1_2 target = this.service;
        target.a(new x0_2(target, name, 1));
    }

    public AppMeasurementBridge(s1_2 service) {
        this.service = service;
    }
}
