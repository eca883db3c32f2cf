/*
 * Resyncs the battery-optimization switch on PermissionsActivity when the dialog it listens to is
 * cancelled, setting the switch from PermissionChecker rather than leaving the user's choice.
 */
package app.callback;

import android.content.DialogInterface;

import app.core.PermissionChecker;

import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class BatteryOptimizationCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public BatteryOptimizationCancelListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PermissionsActivity permissionsActivity = this.activity;
        // After a cancel, the switch stays on only if PermissionChecker reports optimization as
        // disabled.
        permissionsActivity.batteryOptimizationSwitch.setChecked(PermissionChecker.isBatteryOptimizationDisabled(permissionsActivity));
    }
}
