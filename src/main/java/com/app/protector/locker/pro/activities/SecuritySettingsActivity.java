package com.app.protector.locker.pro.activities;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseLockActivity;
import app.callback.CheckedChangeListener;
import app.callback.DialogChoiceListener;
import app.callback.DialogClickListener;
import app.callback.MultiClickListener;
import app.callback.SecuritySettingsClickListener;
import app.callback.SecurityNavigationClickListener;
import app.callback.SecuritySwitchListener;
import app.callback.SecurityToggleListener;
import app.core.AppLists;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.utils.MyDeviceAdmin;

/**
 * Security settings: app lock on/off, unlock mode and code, lock screen options, relock delay,
 * uninstall protection, security question and intruder photos.
 */
public class SecuritySettingsActivity extends BaseLockActivity {

    /**
     * This request code lets onActivityResult tell the device-admin activation result apart from
     * other results.
     */
    public static final int ADMIN_REQUEST = 8341;

    public String unlockMode = "";
    public TextView unlockModeText, relockOptionText;
    public SwitchCompat preventUninstallSwitch;
    public DevicePolicyManager policyManager;
    public ComponentName adminComponent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceStore prefs = PreferenceStore.getInstance(this);
        if (prefs.getBoolean("dark_mode", false)) {
            // setTheme comes before setContentView so that the inflated views take the dark theme.
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_security_settings);
        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, MyDeviceAdmin.class);

        Toolbar toolbar = findViewById(R.id.toolbar_security);
        toolbar.setNavigationOnClickListener(new SecurityNavigationClickListener(this, 0));
        unlockModeText = findViewById(R.id.unlockModeText);
        relockOptionText = findViewById(R.id.relockOptionText);
        preventUninstallSwitch = findViewById(R.id.preventUninstallSwitch);

        // Switches take their stored state before their listeners are set
        SwitchCompat appLockSwitch = findViewById(R.id.appLockSwitch);
        appLockSwitch.setChecked(prefs.getBoolean("enable_app_lock_option", true));
        appLockSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 0));
        SwitchCompat hidePatternSwitch = findViewById(R.id.hidePatternSwitch);
        hidePatternSwitch.setChecked(prefs.getBoolean("hide_pattern", false));
        hidePatternSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 1));
        SwitchCompat newAppSwitch = findViewById(R.id.newAppNotificationSwitch);
        newAppSwitch.setChecked(prefs.getBoolean("notification_new_app_installed", true));
        newAppSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 2));
        SwitchCompat randomKeyboardSwitch = findViewById(R.id.randomKeyboardSwitch);
        randomKeyboardSwitch.setChecked(prefs.getBoolean("random_keyboard", false));
        randomKeyboardSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        SwitchCompat fingerprintSwitch = findViewById(R.id.fingerprintSwitch);
        fingerprintSwitch.setChecked(prefs.getBoolean("enable_fingerprint", false));
        fingerprintSwitch.setOnCheckedChangeListener(new SecuritySwitchListener(this, 1));
        // The switch shows whether the device admin is really active
        preventUninstallSwitch.setChecked(policyManager.isAdminActive(adminComponent));
        // The switch listener is attached after the real admin state is set, so this setChecked
        // does not start an activation.
        preventUninstallSwitch.setOnCheckedChangeListener(new SecuritySwitchListener(this, 0));

        findViewById(R.id.patternModeBtn).setOnClickListener(new SecurityNavigationClickListener(this, 1));
        findViewById(R.id.pinModeBtn).setOnClickListener(new SecurityNavigationClickListener(this, 2));
        findViewById(R.id.intrudersBtn).setOnClickListener(new SecurityNavigationClickListener(this, 3));
        findViewById(R.id.changePasswordBtn).setOnClickListener(new SecuritySettingsClickListener(this, 0));
        findViewById(R.id.relockBtn).setOnClickListener(new SecuritySettingsClickListener(this, 1));
        findViewById(R.id.securityQuestionBtn).setOnClickListener(new MultiClickListener(4, this));

        // Delays are in seconds and match labels by index; for example, 300 shows the 5-minute
        // label. A stored value not in this list leaves the layout's default text.
        int[] delays = {0, 30, 60, 300, 600, 1800};
        int[] labels = {R.string.relock_option_immediately, R.string.relock_option_30_seconds, R.string.relock_option_1_minute,
                R.string.relock_option_5_minutes, R.string.relock_option_10_minutes, R.string.relock_option_30_minutes};
        for (int i = 0; i < delays.length; i++) {
            if (delays[i] == prefs.getInt("relock_option")) {
                relockOptionText.setText(labels[i]);
            }
        }

        // Without a security question a forgotten pattern or PIN cannot be reset
        if (prefs.getString("security_answer").isEmpty()) {
            // This shows every time the screen is created while no answer is stored. No only
            // dismisses it.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.message_set_security_question)
                    .setPositiveButton(R.string.yes, new DialogClickListener(this, 0))
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The mode is read on resume, not on create, so the label follows a mode changed on
        // screens opened from here. Any value other than pin_code_key shows the pattern label.
        unlockMode = PreferenceStore.getInstance(this).getString("current_unlock_mode");
        unlockModeText.setText(unlockMode.equals("pin_code_key") ? R.string.setting_pin : R.string.setting_pattern);
    }

    /**
     * createType is passed as create_type_key. SplashActivity uses 1 for a pattern and 2 for a
     * PIN.
     */
    public final void openPatternCreator(int createType) {
        Intent intent = new Intent(this, CreateNewPatternActivity.class);
        intent.putExtra("create_type_key", createType);
        startActivity(intent);
    }

    /**
     * On asks the system to activate the device admin; the setting is stored, and the settings and
     * store apps locked, once it is active.
     */
    public final void setUninstallPrevention(boolean enabled) {
        // Activation needs the user's consent in a system screen. The answer comes back in
        // onActivityResult, so nothing is stored on this path.
        if (enabled && !policyManager.isAdminActive(adminComponent)) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.message_device_admin_explanation));
            startActivityForResult(intent, ADMIN_REQUEST);
            return;
        }
        // Turning protection off removes the admin directly, with no user confirmation.
        if (!enabled && policyManager.isAdminActive(adminComponent)) {
            policyManager.removeActiveAdmin(adminComponent);
        }
        if (enabled) {
            // While protection is on, the settings and store apps stay locked
            PreferenceStore.getInstance(this).addToSet("app_package_key", AppLists.settingsPackage);
            PreferenceStore.getInstance(this).addToSet("app_package_key", AppLists.playStorePackage);
            // The broadcast goes out only after both packages are in the set.
            sendBroadcast(new Intent("update_apps_in_all_fragment"));
        }
        // The setting is stored for both states. An enabled value reaches this line only once the
        // admin is active.
        PreferenceStore.getInstance(this).putBoolean("prevent_apps_uninstallation", enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the base class.
        if (requestCode != ADMIN_REQUEST) {
            return;
        }
        if (policyManager.isAdminActive(adminComponent)) {
            // Calling again with true now passes the active check, so the setting is stored and
            // the two apps are locked.
            setUninstallPrevention(true);
        } else {
            // Not activated: OK turns the switch back off
            new AlertDialog.Builder(this)
                    .setMessage(R.string.message_device_admin_not_activated)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogChoiceListener(0, this))
                    .show();
        }
    }
}
