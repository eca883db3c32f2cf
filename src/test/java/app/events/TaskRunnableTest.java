package app.events;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;

import measurement.InstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    @Test
    public void installReferrerLogsPaidCampaignOnce() {
        AnalyticsRuntime runtime = new AnalyticsRuntime(RuntimeEnvironment.getApplication());
        Bundle response = new Bundle();
        response.putLong("install_begin_timestamp_seconds", 5);
        response.putLong("referrer_click_timestamp_seconds", 3);
        response.putString("install_referrer", "utm_source=ads&utm_medium=cpc");
        // The fake service answers only for package "pkg" and returns null for any other package.
        InstallReferrerService service = request -> "pkg".equals(request.getString("package_name")) ? response : null;
        ServiceConnection connection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {}
            public void onServiceDisconnected(ComponentName name) {}
        };
        TaskRunnable task = new TaskRunnable(new ReferrerRequest(new ReferrerReader(runtime), "pkg"), service, connection, 0);
        task.run();
        // A second run must not log the campaign again; exactly one event is expected.
        task.run();
        assertEquals(1, runtime.recorder.events.size());
        Bundle campaign = runtime.recorder.events.get(0);
        assertEquals("_cmp", campaign.getString("_n"));
        assertEquals("ads", campaign.getString("source"));
        // Timestamps arrive in seconds and are stored in milliseconds: 3 s becomes 3000, and 5 s
        // becomes 5000.
        assertEquals(3000L, campaign.getLong("click_timestamp"));
        assertEquals(5000L, runtime.settings.referrerTimestamp.get());
    }
}
