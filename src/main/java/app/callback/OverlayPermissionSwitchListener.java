/*
 * Switch listener whose kind picks its screen. Kind 0 handles the overlay permission switch on
 * PermissionsActivity. Any other kind handles the dark mode switch on SettingsActivity, storing
 * the choice and relaunching the screens so it takes effect.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.CompoundButton;

import app.core.PermissionChecker;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;

public final class OverlayPermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final app.base.BaseLockActivity host;

    public OverlayPermissionSwitchListener(app.base.BaseLockActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.host;
                if (isChecked) {
                    // Settings opens only when turning on without the permission, on API 23 or
                    // later, with request code 123 for the result. Turning off changes nothing in
                    // the system.
                    if (!PermissionChecker.canDrawOverlays(permissionsActivity) && Build.VERSION.SDK_INT >= 23) {
                        permissionsActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + permissionsActivity.getPackageName())), 123);
                    }
                }
                // Runs on every change, on or off, so the Next button tracks the switch.
                permissionsActivity.updateNextButtonState();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.host;
                PreferenceStore.getInstance(settingsActivity).putBoolean("dark_mode", isChecked);
                // MainActivity.instance may be null when no main screen is alive, hence the check.
                Activity activity = MainActivity.instance;
                if (activity != null) {
                    activity.finish();
                }
                settingsActivity.settingsActivity.finish();
                // MainActivity is started before the settings class, so the new settings screen
                // ends up on top.
                settingsActivity.startActivity(new Intent(settingsActivity.settingsActivity, MainActivity.class));
                settingsActivity.startActivity(new Intent(settingsActivity.settingsActivity, settingsActivity.settingsActivity.getClass()));
                return;
        }
    }
}
