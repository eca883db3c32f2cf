package com.app.protector.locker.pro.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseLockActivity;
import app.callback.CheckedChangeListener;
import app.callback.LanguageClickListener;
import app.callback.OverlayPermissionSwitchListener;
import app.callback.SettingsClickListener;
import app.callback.SettingsLinkClickListener;
import app.callback.StoreLinkClickListener;
import app.callback.UsagePermissionSwitchListener;
import app.core.AppUtils;
import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.R;

/** The settings screen: theme, language, fake icon, sharing and links. */
public class SettingsActivity extends BaseLockActivity {
    public Context context;
    public SettingsActivity settingsActivity;
    public SwitchCompat darkModeSwitch, autoModeSwitch, fakeIconSwitch;
    public LinearLayout themeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stored flag picks the theme; it must be set before the views are inflated.
        if (PreferenceStore.getInstance(this).getBoolean("dark_mode", false)) setTheme(R.style.DarkTheme);
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_settings);
        context = this;
        settingsActivity = this;

        darkModeSwitch = findViewById(R.id.darkModeSwitch);
        autoModeSwitch = findViewById(R.id.autoModeSwitch);
        fakeIconSwitch = findViewById(R.id.fakeIconSwitch);
        themeLayout = findViewById(R.id.themeLayout);

        // The states are set before the listeners so that setting them does not act.
        darkModeSwitch.setChecked(PreferenceStore.getInstance(this).getBoolean("dark_mode", false));
        boolean autoMode = PreferenceStore.getInstance(this).getBoolean("auto_mode", true);
        autoModeSwitch.setChecked(autoMode);
        // While auto mode is on, the dark-mode switch is dimmed to half opacity and ignores
        // clicks, and the theme row is disabled.
        darkModeSwitch.setAlpha(autoMode ? 0.5f : 1.0f);
        darkModeSwitch.setClickable(!autoMode);
        themeLayout.setEnabled(!autoMode);
        // The switch is checked only when the alias has been explicitly enabled. The manifest's
        // default state, COMPONENT_ENABLED_STATE_DEFAULT, counts as off.
        fakeIconSwitch.setChecked(getPackageManager().getComponentEnabledSetting(aliasComponent())
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        darkModeSwitch.setOnCheckedChangeListener(new OverlayPermissionSwitchListener(this, 1));
        autoModeSwitch.setOnCheckedChangeListener(new UsagePermissionSwitchListener(this, 2));
        fakeIconSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
        themeLayout.setOnClickListener(new SettingsLinkClickListener(this, 0));
        findViewById(R.id.rateLayout).setOnClickListener(new SettingsLinkClickListener(this, 1));
        findViewById(R.id.reportLayout).setOnClickListener(new SettingsLinkClickListener(this, 2));
        findViewById(R.id.backButton).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.shareLayout).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.themeSettingsLayout).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.updateLayout).setOnClickListener(new StoreLinkClickListener(this, 0));
        findViewById(R.id.moreAppsLayout).setOnClickListener(new StoreLinkClickListener(this, 1));
        findViewById(R.id.languageLayout).setOnClickListener(new LanguageClickListener(this));
    }

    private ComponentName aliasComponent() {
        // The name is built from the runtime package name. setComponentEnabledSetting throws if no
        // component with this name is declared.
        return new ComponentName(this, getPackageName() + ".activities.CalculatorAlias");
    }

    /** Shows the launcher entry as the calculator alias (true) or as the app itself (false). */
    public final void setFakeIconEnabled(boolean enabled) {
        PackageManager packageManager = getPackageManager();
        int on = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        int off = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // The two components always get opposite states. When enabling, the alias is switched on
        // before SplashActivity is switched off. DONT_KILL_APP keeps the process alive through
        // each change.
        packageManager.setComponentEnabledSetting(aliasComponent(), enabled ? on : off, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ".activities.SplashActivity"),
                enabled ? off : on, PackageManager.DONT_KILL_APP);
    }
}
