/*
 * Walks the user through granting usage access, overlay drawing, battery optimization exemption
 * and autostart, one switch for each. The battery and autostart rows show only when
 * PermissionChecker reports them unmet. Each time the screen resumes or a settings screen returns,
 * the switches are set again from the real permission state. Then updateNextButtonState dims or
 * brightens the Next button to show whether every required item is done.
 */
package com.app.protector.locker.pro.activities;

import app.core.PermissionChecker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.protector.locker.pro.R;

import app.base.BaseLockActivity;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.dialogs.BatteryOptimizationDialog;

import app.prefs.PreferenceStore;

import app.callback.CheckedChangeListener;
import app.callback.MultiClickListener;
import app.callback.OverlayPermissionSwitchListener;
import app.callback.UsagePermissionSwitchListener;

public class PermissionsActivity extends BaseLockActivity {

    /**
     * Request code used with the notification permission request below.
     */
    public final int permissionRequestCode = 556677;
    public SwitchCompat usagePermissionSwitch;
    public SwitchCompat overlayPermissionSwitch;
    public SwitchCompat batteryOptimizationSwitch;
    public SwitchCompat autoStartPermissionSwitch;
    public CardView nextButton;
    public BatteryOptimizationDialog batteryDialog;
    public ConstraintLayout batteryOptimizationLayout;
    public ConstraintLayout autostartPermissionLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same theme choice as the main screen: on Android 10 and later, auto mode
        // follows the system night setting and syncs dark_mode; otherwise the stored flag is used.
        // It runs before setContentView.
        boolean isSystemDark = ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        boolean isAppDark = PreferenceStore.getInstance(this).getBoolean("dark_mode", false);

        if (PreferenceStore.getInstance(this).getBoolean("auto_mode", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isSystemDark != isAppDark) {
                PreferenceStore.getInstance(this).putBoolean("dark_mode", isSystemDark);
            }

            if (isSystemDark) setTheme(R.style.DarkTheme);
        } else {
            if (isAppDark) setTheme(R.style.DarkTheme);
        }

        setContentView(R.layout.activity_permissions);

        nextButton = findViewById(R.id.nextBtn);
        usagePermissionSwitch = findViewById(R.id.usagePermissionSwitch);
        overlayPermissionSwitch = findViewById(R.id.overlayPermissionSwitch);
        batteryOptimizationSwitch = findViewById(R.id.batteryOptimizationSwitch);
        autoStartPermissionSwitch = findViewById(R.id.autoStartPermissionSwitch);
        batteryOptimizationLayout = findViewById(R.id.batteryOptimizationLayout);
        autostartPermissionLayout = findViewById(R.id.autostartPermissionLayout);

        // Both optional rows start hidden and are shown only when their check fails. A row that
        // stays hidden counts as satisfied in updateNextButtonState.
        batteryOptimizationLayout.setVisibility(View.GONE);
        autostartPermissionLayout.setVisibility(View.GONE);

        if (!PermissionChecker.isBatteryOptimizationDisabled(this)) {
            batteryOptimizationLayout.setVisibility(View.VISIBLE);
        }

        if (!PermissionChecker.isAutostartEnabled(this)) {
            autostartPermissionLayout.setVisibility(View.VISIBLE);
        }

        //Android 13 notification permission handle
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            boolean isNotificationPermissionDenied = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;

            if (isNotificationPermissionDenied) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, permissionRequestCode);
            }
        }

        usagePermissionSwitch.setOnCheckedChangeListener(new UsagePermissionSwitchListener(this, 0));
        overlayPermissionSwitch.setOnCheckedChangeListener(new OverlayPermissionSwitchListener(this, 0));
        batteryOptimizationSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        autoStartPermissionSwitch.setOnCheckedChangeListener(new UsagePermissionSwitchListener(this, 1));
        nextButton.setOnClickListener(new MultiClickListener(3, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-read on every resume because the user may have changed these permissions in system
        // settings. The battery switch is not set here; it is set only when result 124 arrives.
        usagePermissionSwitch.setChecked(PermissionChecker.hasUsageStatsAccess(this));
        overlayPermissionSwitch.setChecked(PermissionChecker.canDrawOverlays(this));
        autoStartPermissionSwitch.setChecked(PermissionChecker.isAutostartEnabled(this));

        updateNextButtonState();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Result for request code 123 sets the overlay switch from the current overlay
            // permission.
            case 123:
                overlayPermissionSwitch.setChecked(PermissionChecker.canDrawOverlays(this));
                break;

            case 124:
                boolean isDisabled = PermissionChecker.isBatteryOptimizationDisabled(this);

                // Closes the battery dialog only once the exemption is actually granted; otherwise
                // it stays open.
                if (batteryDialog != null && isDisabled) batteryDialog.dismiss();

                batteryOptimizationSwitch.setChecked(isDisabled);
                break;

            default:
                // Other request codes return early and skip the button update.
                return;
        }

        updateNextButtonState();
    }

    /**
     * Uses full opacity only when PermissionChecker.hasAllPermissions passes and the usage and
     * overlay switches are checked. The battery and autostart switches must each be checked too,
     * unless their row is hidden. For example, with autostart hidden and unchecked but everything
     * else met, the alpha is 1.0; if the battery row is visible and unchecked, it is 0.5. Only the
     * alpha changes here.
     */
    public final void updateNextButtonState() {

        if (PermissionChecker.hasAllPermissions(this) && (usagePermissionSwitch.isChecked() && overlayPermissionSwitch.isChecked() && (batteryOptimizationSwitch.isChecked() || batteryOptimizationLayout.getVisibility() == View.GONE) && (autoStartPermissionSwitch.isChecked() || autostartPermissionLayout.getVisibility() == View.GONE))) {
            nextButton.setAlpha(1.0f);

        } else {
            nextButton.setAlpha(0.5f);
        }
    }
}
