/*
 * Hosts the main screen, which shows user, system and locked app lists in a three-tab pager with a
 * search bar and navigation buttons. onCreate picks the theme and language before inflating the
 * layout, then builds the fragments, wires listeners and registers UpdateReceiver so broadcasts
 * can refresh the lists. It starts the guard service when app lock is enabled and turns off the
 * uninstall-prevention setting if device admin is no longer active. It also asks for notification
 * permission on Android 13 and later. State is shared through the static instance, AppLists.query
 * and AppUtils.lastBackPressTime.
 */
package com.app.protector.locker.pro.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.core.AppLists;
import app.core.AppUtils;
import app.core.DialogButtonColorizer;
import app.callback.ActivityDialogClickListener;
import app.callback.CancelDialogListener;
import app.callback.DialogChoiceListener;
import app.callback.MainFocusChangeListener;
import app.callback.MainNavClickListener;
import app.callback.MainPageChangeListener;
import app.callback.MainSearchListener;
import app.callback.MainSecurityClickListener;
import app.callback.MainTabsMap;
import app.callback.MultiClickListener;
import app.listing.AppListFragment;
import app.listing.SystemAppsFragment;
import app.listing.UserAppsFragment;
import app.vault.ui.AppActionClickListener;
import app.vault.ui.TabsPagerAdapter;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.utils.MyDeviceAdmin;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.base.BaseLockActivity;

import app.lock.ServiceController;

public class MainActivity extends BaseLockActivity {

    /**
     * Set to the newest created activity in onCreate, so other classes can reach the live screen
     * statically.
     */
    public static MainActivity instance;
    public ImageView settingsButton;
    /**
     * Request code passed with the notification permission request in onCreate.
     */
    public final int permissionRequestCode = 556677;
    public ImageView securitySettingsButton;
    public ImageView vaultButton;
    public FloatingActionButton searchButton;
    public ViewPager viewPager;
    public SearchView searchView;
    public ImageView backSearchButton;
    public ConstraintLayout searchLayout;
    public ConstraintLayout headerLayout;
    public UpdateReceiver updateReceiver;

    public UserAppsFragment userAppsFragment;
    public SystemAppsFragment systemAppsFragment;
    public AppListFragment lockedAppsFragment;

    @Override
    public final void onBackPressed() {

        // Needs two Back presses within 2500 ms to act. For example, if the last press was at
        // 10000 ms and this one is at 11200 ms, 12500 > 11200, so the branch runs. If it is at
        // 13000 ms, only the toast shows.
        if (AppUtils.lastBackPressTime + 2500 > System.currentTimeMillis()) {

            // Defaults to true, so the rating dialog appears on exit until the stored flag is set
            // to false.
            boolean isRateDialogShowing = PreferenceStore.getInstance(this).getBoolean("should_show_dialog", true);

            if (isRateDialogShowing) {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

                dialogBuilder.setTitle(getResources().getString(R.string.rate_menu_title));
                dialogBuilder.setMessage(getResources().getString(R.string.rate_menu_message));
                dialogBuilder.setIcon(R.drawable.rate_icon);
                dialogBuilder.setCancelable(false);

                View customLayout = getLayoutInflater().inflate(R.layout.rating_dialog, null);
                dialogBuilder.setView(customLayout);

                final AppCompatRatingBar ratingBar = customLayout.findViewById(R.id.ratingbar);

                dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new CancelDialogListener(1));
                dialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogChoiceListener(3, this));
                dialogBuilder.setNeutralButton(getResources().getString(R.string.rate_menu_maybe_btn), new ActivityDialogClickListener(this, 3));

                final AlertDialog rateDialog = dialogBuilder.create();

                rateDialog.setOnShowListener(new DialogButtonColorizer(rateDialog, this));

                rateDialog.show();

                // getButton returns the button only after show(), so the listener is replaced here
                // rather than in the builder. A custom listener on the button replaces the
                // dialog's default dismiss-on-click behavior.
                Button newButton = rateDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                newButton.setOnClickListener(new AppActionClickListener(this, ratingBar, rateDialog, 2));

            } else {
                finish();
            }

        } else {
            AppUtils.showToastOnMainThread(R.string.tapAgain, getApplicationContext(), false);
        }

        // Updated on every press, so a press that opens the dialog also restarts the 2500 ms
        // window.
        AppUtils.lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // True when the system night mode is on, read from the current configuration's uiMode
        // bits.
        boolean isSystemDark = ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        boolean isAppDark = PreferenceStore.getInstance(this).getBoolean("dark_mode", false);

        // Auto mode, which defaults to on, follows the system only on Android 10 and later.
        // Otherwise the stored dark_mode flag decides. For example, with auto mode on, the system
        // dark and the stored flag false, the flag becomes true and DarkTheme is applied.
        if (PreferenceStore.getInstance(this).getBoolean("auto_mode", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isSystemDark != isAppDark) {
                PreferenceStore.getInstance(this).putBoolean("dark_mode", isSystemDark);
            }

            // setTheme has to run before setContentView to affect the inflated views.
            if (isSystemDark) setTheme(R.style.DarkTheme);
        } else {
            if (isAppDark) setTheme(R.style.DarkTheme);
        }

        AppUtils.applyLanguage(this);

        setContentView(R.layout.activity_main);

        instance = this;
        // Clears any search text left from an earlier screen so the lists start unfiltered.
        AppLists.query = "";

        updateReceiver = new UpdateReceiver();

        viewPager = (ViewPager) findViewById(R.id.view_pager);


        systemAppsFragment = new SystemAppsFragment();
        userAppsFragment = new UserAppsFragment();
        lockedAppsFragment = new AppListFragment();

        settingsButton = findViewById(R.id.settingsButton);
        securitySettingsButton = findViewById(R.id.securitySettingsButton);
        vaultButton = findViewById(R.id.vaultButton);
        searchLayout = findViewById(R.id.searchLayout);
        headerLayout = findViewById(R.id.headerLayout);
        searchButton = findViewById(R.id.searchBtn);
        searchView = findViewById(R.id.searchView);
        backSearchButton = findViewById(R.id.back_search_btn);

        // Reaches the SearchView's inner text field by its framework id to recolor the typed text
        // and the hint.
        EditText queryText = searchView.findViewById(R.id.search_src_text);

        queryText.setTextColor(getResources().getColor(R.color.white));
        queryText.setHintTextColor(getResources().getColor(R.color.colorWhiteAlpha));

        IntentFilter filter = new IntentFilter();
        filter.addAction("update_locked_apps_fragment");
        filter.addAction("update_user_apps_fragment");
        filter.addAction("update_system_apps_fragment");
        filter.addAction("update_apps_in_all_fragment");
        // Registered in onCreate and unregistered in onDestroy, so the lists can be refreshed only
        // while this activity exists.
        registerReceiver(updateReceiver, filter);

        settingsButton.setOnClickListener(new MainNavClickListener(this, 0));
        securitySettingsButton.setOnClickListener(new MainSecurityClickListener(this, 0));
        vaultButton.setOnClickListener(new MultiClickListener(2, this));
        searchButton.setOnClickListener(new MainNavClickListener(this, 1));
        backSearchButton.setOnClickListener(new MainSecurityClickListener(this, 1));

        searchView.setOnQueryTextFocusChangeListener(new MainFocusChangeListener(this));
        searchView.setOnQueryTextListener(new MainSearchListener(this));

        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), new MainTabsMap(this));

        viewPager.setAdapter(tabsPagerAdapter);
        // Keeps two pages on each side of the current one alive, so all three tabs stay created
        // and their fragments can be refreshed by the receiver.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);

        // Converts 4 dp to pixels. At a density of 2.75 this is 11.0, which truncates to 11 px.
        tabLayout.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        // App lock defaults to enabled, so the guard service and its restarter are scheduled
        // unless the user turned the option off.
        if (PreferenceStore.getInstance(this).getBoolean("enable_app_lock_option", true)) {

            ServiceController.startGuardService(this, null);
            ServiceController.scheduleRestarter(this);
        }

        // Sent on every creation, whether or not app lock is enabled.
        Intent serviceIntent = new Intent("stop_service_free");
        sendBroadcast(serviceIntent);

        boolean isPreventUninstallationEnabled = PreferenceStore.getInstance(this).getBoolean("prevent_apps_uninstallation", false);

        if (isPreventUninstallationEnabled) {

            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

            ComponentName componentName = new ComponentName(this, MyDeviceAdmin.class);

            boolean isActive = devicePolicyManager.isAdminActive(componentName);

            // The stored setting claims prevention is on but the device admin is not active, so
            // the setting is cleared and the user is told why.
            if (!isActive) {

                PreferenceStore.getInstance(this).putBoolean("prevent_apps_uninstallation", false);

                // Inserts the quoted name of the prevent-uninstallation setting into the warning
                // text.
                String msg = String.format(getString(R.string.admin_app_disabled_warning_message), "\"" + getString(R.string.setting_prevent_uninstallation) + "\"");

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(null);
                builder.setMessage(msg);
                builder.setPositiveButton(R.string.ok, null);
                builder.setIcon(R.drawable.warning_icon);
                builder.show();
            }
        }

        //Android 13 notification permission handle
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            boolean isNotificationPermissionDenied = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;

            if (isNotificationPermissionDenied) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, permissionRequestCode);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered; the catch ignores that.
            unregisterReceiver(updateReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Inner receiver that routes refresh broadcasts to the fragment they name. Each branch checks
     * for null so a broadcast that arrives early does nothing.
     */
    public final class UpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("update_locked_apps_fragment")) {

                    if (lockedAppsFragment != null) {
                        // Reloads the locked list, then shows the empty icon only when the
                        // filtered result is empty, then redraws the adapter. The view checks
                        // guard against fragment views that are not created yet.
                        lockedAppsFragment.loadApps();

                        if (lockedAppsFragment.filteredApps != null && lockedAppsFragment.emptyIcon != null)
                            lockedAppsFragment.emptyIcon.setVisibility(lockedAppsFragment.filteredApps.isEmpty() ? View.VISIBLE : View.GONE);

                        if (lockedAppsFragment.adapter != null) lockedAppsFragment.adapter.notifyDataSetChanged();
                    }

                } else if (action.equals("update_user_apps_fragment")) {
                    if (userAppsFragment != null) userAppsFragment.refresh();

                } else if (action.equals("update_system_apps_fragment")) {
                    if (systemAppsFragment != null) systemAppsFragment.refresh();

                } else if (action.equals("update_apps_in_all_fragment")) {
                    // Refreshes all three lists on the UI thread, and only when userAppsFragment
                    // exists.
                    if (userAppsFragment != null)
                        MainActivity.this.runOnUiThread(() -> {
                            userAppsFragment.refresh();
                            systemAppsFragment.refresh();
                            // Runs this same method with the locked-list action to reuse that
                            // branch instead of repeating its steps.
                            onReceive(context, new Intent("update_locked_apps_fragment"));
                        });
                }
            }
        }
    }
}
