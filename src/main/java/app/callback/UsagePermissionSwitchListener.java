/*
 * Switch listener shared by two screens, with kind picking the switch. Kind 0 sends the user to
 * usage access settings, and kind 1 shows AutostartDialog with AutostartCancelListener to resync
 * the switch on cancel; both then refresh PermissionsActivity's Next button. Any other kind is the
 * automatic theme switch on SettingsActivity. It stores auto_mode and locks or unlocks the manual
 * dark mode controls. When turned on, it makes dark_mode follow the system and relaunches the
 * screens if the value changes.
 */
package app.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import app.core.PermissionChecker;
import app.dialog.AutostartDialog;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;

public final class UsagePermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final app.base.BaseLockActivity host;

    public UsagePermissionSwitchListener(app.base.BaseLockActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.host;
                // Settings is opened only when turning on without access; onResume then resyncs
                // the switch to the real state, since the result comes back later.
                if (isChecked && !PermissionChecker.hasUsageStatsAccess(permissionsActivity)) {
                    permissionsActivity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                }
                permissionsActivity.updateNextButtonState();
                return;
            case 1:
                PermissionsActivity permissionsActivity2 = (PermissionsActivity) this.host;
                // The dialog is shown only when turning on while autostart is not yet enabled.
                // Turning off just refreshes the Next button.
                if (isChecked) {
                    if (!PermissionChecker.isAutostartEnabled(permissionsActivity2)) {
                        Dialog dialog = new AutostartDialog(permissionsActivity2);
                        dialog.setOnCancelListener(new AutostartCancelListener(permissionsActivity2));
                        dialog.show();
                    }
                }
                permissionsActivity2.updateNextButtonState();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.host;
                PreferenceStore.getInstance(settingsActivity).putBoolean("auto_mode", isChecked);
                boolean themeChanged = true;
                if (isChecked) {
                    // While automatic mode is on, the manual dark mode switch is dimmed to half
                    // opacity and ignores clicks, and the theme row is disabled. The path for
                    // turning off restores all three.
                    settingsActivity.darkModeSwitch.setAlpha(0.5f);
                    settingsActivity.darkModeSwitch.setClickable(false);
                    settingsActivity.themeLayout.setEnabled(false);
                    // Follow the system night mode and restart the screens if it differs from the stored one
                    boolean systemDark;
                    // The mask 48 keeps the night bits of uiMode, and 32 means night. uiMode 0x21
                    // gives 32 and dark; 0x11 gives 16 and light.
                    if ((settingsActivity.getResources().getConfiguration().uiMode & 48) == 32) {
                        systemDark = true;
                    } else {
                        systemDark = false;
                    }
                    // A missing dark_mode reads as false. With it false and the system dark, the
                    // values differ, so true is stored and the screens restart; equal values skip
                    // the restart.
                    if (PreferenceStore.getInstance(settingsActivity).getBoolean("dark_mode", Boolean.FALSE).booleanValue() == systemDark) {
                        themeChanged = false;
                    }
                    if (themeChanged) {
                        PreferenceStore.getInstance(settingsActivity).putBoolean("dark_mode", systemDark);
                        Activity activity = MainActivity.instance;
                        if (activity != null) {
                            activity.finish();
                        }
                        settingsActivity.settingsActivity.finish();
                        settingsActivity.startActivity(new Intent(settingsActivity.settingsActivity, MainActivity.class));
                        settingsActivity.startActivity(new Intent(settingsActivity.settingsActivity, settingsActivity.settingsActivity.getClass()));
                        return;
                    }
                    return;
                }
                // Turning automatic mode off re-enables the manual controls but leaves dark_mode
                // as it was, so no restart follows.
                settingsActivity.darkModeSwitch.setAlpha(1.0f);
                settingsActivity.darkModeSwitch.setClickable(true);
                settingsActivity.themeLayout.setEnabled(true);
                return;
        }
    }
}
