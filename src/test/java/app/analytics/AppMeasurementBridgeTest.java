package app.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.s1_2;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementBridgeTest {
    @Test
    public void queuedCallsReachTheServiceAndGettersReadItBack() {
        AppMeasurementBridge bridge = new AppMeasurementBridge(new s1_2("1:app"));
        bridge.setUserId("user7");
        Bundle property = new Bundle();
        property.putString("value", "v");
        bridge.setConditionalUserProperty("app", "prop", property);
        assertEquals(Collections.singletonMap("_id", "user7"), bridge.getUserProperties("app", null, true));
        assertEquals(Collections.emptyMap(), bridge.getUserProperties("app", null, false));
        assertEquals("v", bridge.getConditionalUserProperties("app", "pr").get(0).getString("value"));
    }
}
