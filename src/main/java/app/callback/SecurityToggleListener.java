/*
 * Saves a security switch change as a boolean preference chosen by the construction type, and for
 * type 0 also starts or stops the app-lock service. Turning type 0 on starts the guard service
 * with a started message and schedules its restarter. Turning it off shows a stopped toast and
 * broadcasts stop_service_pro, but only when the service is found running. Type 1 writes
 * hide_pattern, and other types write notification_new_app_installed.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import app.lock.ServiceController;
import app.prefs.PreferenceStore;

public final class SecurityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsActivity activity;
    public final int type;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        int i = this.type;
        Context context = this.activity;
        switch (i) {
            case 0:
                // Written before any service work, so the stored flag changes even when nothing
                // needs starting or stopping.
                PreferenceStore.getInstance(context).putBoolean("enable_app_lock_option", value);
                if (value) {
                    ServiceController.startGuardService(context, context.getString(R.string.message_app_lock_has_been_started));
                    ServiceController.scheduleRestarter(context);
                    return;
                }
                String string = context.getString(R.string.message_app_lock_has_been_stopped);
                // When the service is not running, switching off only updates the preference and
                // shows no toast.
                if (ServiceController.isServiceRunning(context)) {
                   if (string != null) {
                        Toast.makeText(context, string, 0).show();
                    }
                    context.sendBroadcast(new Intent("stop_service_pro"));
                    return;
                }
                return;
            case 1:
                PreferenceStore.getInstance(context).putBoolean("hide_pattern", value);
                return;
            default:
               PreferenceStore.getInstance(context).putBoolean("notification_new_app_installed", value);
                return;
        }
    }

    public SecurityToggleListener(SecuritySettingsActivity securitySettingsActivity, int i) {
        this.type = i;
        this.activity = securitySettingsActivity;
    }
}
