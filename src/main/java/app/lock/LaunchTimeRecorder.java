/*
 * On a successful unlock, records the current time in seconds under the key AppLock when a relock
 * delay is configured, then hides the overlay. ForegroundPoller compares against this time and
 * skips relocking until the delay has passed.
 */
package app.lock;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.app.protector.locker.pro.services.AppLockerService;

import java.util.HashMap;

public final class LaunchTimeRecorder implements OverlayValidationView.UnlockListener {
    public final AppLockerService service;
    public LaunchTimeRecorder(AppLockerService service) {
        this.service = service;
    }


    @Override
    public final void onUnlocked() {
        Log.d("APPS_pac11", "pckg: matched");
        AppLockerService appLockerService = this.service;
        int relockOption = PreferenceStore.getInstance(appLockerService).getInt("relock_option");
        // Options -1 and 0 store nothing, matching ForegroundPoller, which locks at once for those
        // values.
        if (relockOption != -1 && relockOption != 0) {
            PreferenceStore store = PreferenceStore.getInstance(appLockerService);
            long launchTimeInSec = System.currentTimeMillis() / 1000;
            Gson serializer = new GsonBuilder().create();
            HashMap<String, Long> launchTimes = store.getLaunchTimes();
            launchTimes.put("AppLock", launchTimeInSec);
            // The whole map is written back as JSON under app_launch_time, replacing the earlier
            // stored value.
            store.putString("app_launch_time", serializer.toJson(launchTimes));
        }
        Log.d("launchTimeInSec1", String.valueOf(System.currentTimeMillis() / 1000));
        AppLockerService.hideOverlay(appLockerService);
    }
}
