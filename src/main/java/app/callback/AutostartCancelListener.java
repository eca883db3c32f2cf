/*
 * Resyncs the autostart switch on PermissionsActivity when the autostart dialog is cancelled.
 * UsagePermissionSwitchListener attaches it after the user turns that switch on while autostart is
 * not enabled.
 */
package app.callback;

import android.content.DialogInterface;

import app.core.PermissionChecker;

import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class AutostartCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public AutostartCancelListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PermissionsActivity permissionsActivity = this.activity;
        // Sets the switch from a fresh check, so it stays on only if autostart is now enabled.
        permissionsActivity.autoStartPermissionSwitch.setChecked(PermissionChecker.isAutostartEnabled(permissionsActivity));
    }
}
