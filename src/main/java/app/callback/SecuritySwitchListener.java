/*
 * Routes a switch change by the construction type. Type 0 hands the new state to the activity's
 * uninstall-prevention setter, and any other type stores it as the enable_fingerprint preference.
 */
package app.callback;

import android.widget.CompoundButton;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import app.prefs.PreferenceStore;

public final class SecuritySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsActivity activity;
    public final int type;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        int i = this.type;
        SecuritySettingsActivity activity = this.activity;
        switch (i) {
            case 0:
                // The activity's setter decides what turning the option on or off involves; this
                // listener only passes the value on.
                activity.setUninstallPrevention(value);
                return;
            default:
                PreferenceStore.getInstance(activity).putBoolean("enable_fingerprint", value);
                return;
        }
    }

    public SecuritySwitchListener(SecuritySettingsActivity securitySettingsActivity, int i) {
        this.type = i;
        this.activity = securitySettingsActivity;
    }
}
