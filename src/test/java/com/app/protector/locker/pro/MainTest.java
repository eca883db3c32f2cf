package com.app.protector.locker.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppInfo;
import app.core.AppLists;
import app.core.AppUtils;
import app.prefs.PreferenceStore;
import app.vault.ui.AppListAdapter;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.OverlayValidationActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;
import com.app.protector.locker.pro.activities.VaultActivity;
import com.app.protector.locker.pro.services.AppLockerService;
import com.app.protector.locker.pro.utils.MyDeviceAdmin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance(app);

    @Before
    public void installApps() throws Exception {
        store.preferences.edit().clear().commit();
        // App lock is off here, so opening main does not start the locker service or schedule its
        // job.
        store.putBoolean("enable_app_lock_option", false);
        install("com.example.zeta", "Zeta", 0);
        install("com.example.alpha", "Alpha", 0);
        // FLAG_SYSTEM puts Settings on the system tab.
        install("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        loadApps();
    }

    /**
     * AsyncTask.execute runs tasks one at a time in order. Waiting for this marker also waits for
     * anything queued earlier on that executor. The wait is capped at 10 s.
     */
    private void loadApps() throws Exception {
        AppLists.reload(app);
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
    }

    private void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Each package also gets a MAIN/LAUNCHER entry so it resolves as launchable.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup lets posted work finish before rows and lists are read.
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) names.add(app.appName);
        return names;
    }

    private static AppListAdapter.AppViewHolder row(Fragment list, int position) {
        RecyclerView view = list.getView().findViewById(R.id.recycler_view);
        // Returns null for a row that is not laid out, so only rows near the top are requested.
        return (AppListAdapter.AppViewHolder) view.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void threeTitledTabsListUserSystemAndLockedAppsByName() {
        store.addToSet("app_package_key", "com.example.zeta");
        MainActivity main = open();
        assertEquals(3, main.viewPager.getAdapter().getCount());
        assertEquals(main.getString(R.string.tab_name_2), main.viewPager.getAdapter().getPageTitle(1));
        // Lists are sorted by name, so Alpha comes before Zeta even though Zeta was installed
        // first.
        assertEquals(Arrays.asList("Alpha", "Zeta"), names(main.userAppsFragment.selectedApps));
        assertEquals(Arrays.asList("Settings"), names(main.systemAppsFragment.selectedApps));
        assertEquals(Arrays.asList("Zeta"), names(main.lockedAppsFragment.filteredApps));
        AppListAdapter.AppViewHolder zeta = row(main.userAppsFragment, 1);
        assertEquals("Zeta", zeta.titleView.getText().toString());
        assertNotNull(zeta.iconView.getDrawable());
        // The lock icon tag is 1 when locked and 0 when unlocked.
        assertEquals(1, zeta.lockView.getTag());
    }

    @Test
    public void lockToggleStoresThePackageRefreshesListsAndProtectedAppsOnlyWarn() {
        store.putBoolean("prevent_apps_uninstallation", true);
        // Uninstall protection is on and the admin is active. This is the state in which the
        // Settings row below carries a description and only warns.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, MyDeviceAdmin.class));
        MainActivity main = open();
        AppListAdapter.AppViewHolder alpha = row(main.userAppsFragment, 0);
        // Tapping a row toggles its lock. The locked tab updates after idling.
        alpha.cardView.performClick();
        idle();
        assertEquals(1, alpha.lockView.getTag());
        assertTrue(store.getLockedPackages().contains("com.example.alpha"));
        assertEquals(Arrays.asList("Alpha"), names(main.lockedAppsFragment.filteredApps));
        row(main.lockedAppsFragment, 0).cardView.performClick();
        idle();
        assertFalse(store.getLockedPackages().contains("com.example.alpha"));
        // Unlocking from the locked tab also drops the package from the user tab's packageNames.
        assertFalse(main.userAppsFragment.packageNames.contains("com.example.alpha"));

        AppListAdapter.AppViewHolder settings = row(main.systemAppsFragment, 0);
        assertEquals(View.VISIBLE, settings.descriptionView.getVisibility());
        // A protected app stays unlocked when tapped and only shows a dialog.
        settings.cardView.performClick();
        assertEquals(0, settings.lockView.getTag());
        assertTrue(store.getLockedPackages().isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void grantedUninstallProtectionLocksSettingsAndStoreAndTheServiceGuardsSettings() throws Exception {
        install(AppLists.playStorePackage, "Store", ApplicationInfo.FLAG_SYSTEM);
        loadApps();
        MainActivity main = open();
        SecuritySettingsActivity security = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        security.preventUninstallSwitch.performClick();
        // The admin is made active before the OK result is delivered, so the screen finds
        // protection granted.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, MyDeviceAdmin.class));
        shadowOf(security).receiveResult(shadowOf(security).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        // Granting protection locks both the Settings package and the store package.
        assertTrue(store.getLockedPackages().containsAll(Arrays.asList(AppLists.settingsPackage, AppLists.playStorePackage)));
        assertEquals(Arrays.asList("Store", "Settings"), names(main.lockedAppsFragment.filteredApps));

        // Only create is run on the service. The 400 ms idle must be enough for it to see the
        // foreground event and start the lock screen.
        Robolectric.buildService(AppLockerService.class).create();
        // The event is stamped 100 s in the past and still counts as the foreground app.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(AppLists.settingsPackage,
                System.currentTimeMillis() - 100_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(OverlayValidationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFiltersByNameAndBackArrowOrPageChangeClearsIt() {
        MainActivity main = open();
        main.searchButton.performClick();
        // Search mode hides the header.
        assertEquals(View.GONE, main.headerLayout.getVisibility());
        // Matching ignores case, so "ZE" finds Zeta and no system app.
        main.searchView.setQuery("ZE", false);
        assertEquals(Arrays.asList("Zeta"), names(main.userAppsFragment.selectedApps));
        assertTrue(main.systemAppsFragment.selectedApps.isEmpty());
        // Changing page clears the query, so each tab shows its full list again.
        main.viewPager.setCurrentItem(1);
        assertEquals(2, main.userAppsFragment.selectedApps.size());
        main.searchView.setQuery("al", false);
        main.backSearchButton.performClick();
        // The back arrow clears the filter. The 1 s idle lets delayed work settle before the lists
        // and layouts are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, main.userAppsFragment.selectedApps.size());
        assertEquals(View.GONE, main.searchLayout.getVisibility());
        assertEquals(View.VISIBLE, main.headerLayout.getVisibility());
    }

    @Test
    public void secondBackShowsRateDialogUntilRatedThenFinishes() {
        MainActivity main = open();
        // lastBackPressTime is static and shared across tests. Setting it far in the past makes
        // this back count as a first press.
        AppUtils.lastBackPressTime = -5000;
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.tapAgain), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        RatingBar bar = rate.findViewById(R.id.ratingbar);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Submitting with no stars keeps the dialog open.
        assertTrue(rate.isShowing());
        bar.setRating(2);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(rate.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // After a rating of 2, the dialog closes, a chooser opens and should_show_dialog turns
        // false, so the next back finishes.
        assertFalse(store.getBoolean("should_show_dialog", true));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void headerOpensScreensAndCreateStartsServiceAndResetsUninstallGuard() {
        // With app lock on, opening main starts the service and schedules exactly one job.
        store.putBoolean("enable_app_lock_option", true);
        store.putBoolean("prevent_apps_uninstallation", true);
        MainActivity main = open();
        assertEquals(AppLockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, ((JobScheduler) app.getSystemService(JobScheduler.class)).getAllPendingJobs().size());
        // No device admin is active here, so main turns prevent_apps_uninstallation off and
        // explains it in a dialog.
        assertFalse(store.getBoolean("prevent_apps_uninstallation", true));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .contains(main.getString(R.string.setting_prevent_uninstallation)));
        main.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.securitySettingsButton.performClick();
        assertEquals(SecuritySettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.vaultButton.performClick();
        assertEquals(VaultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
