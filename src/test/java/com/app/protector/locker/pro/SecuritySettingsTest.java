package com.app.protector.locker.pro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.IntrudersActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;
import com.app.protector.locker.pro.services.AppLockerService;
import com.app.protector.locker.pro.utils.MyDeviceAdmin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance(app);

    @Before
    public void clear() {
        // Preferences are cleared so every test starts from defaults. The tests below rely on the
        // switches starting in their default state.
        store.preferences.edit().clear().commit();
    }

    private static SecuritySettingsActivity open() {
        return Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after each click so posted work completes before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appLockSwitchStartsTheServiceAndItsRestarterThenStopsIt() {
        store.putBoolean("enable_app_lock_option", false);
        SecuritySettingsActivity settings = open();
        click(settings, R.id.appLockSwitch);
        assertTrue(store.getBoolean("enable_app_lock_option", false));
        // Turning the switch on starts the service, schedules its restart job and confirms with a
        // toast.
        assertEquals(AppLockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());
        assertEquals(app.getString(R.string.message_app_lock_has_been_started), ShadowToast.getTextOfLatestToast());

        // The service is reported as running, so switching off takes the stop path and broadcasts
        // stop_service_pro.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AppLockerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        click(settings, R.id.appLockSwitch);
        assertFalse(store.getBoolean("enable_app_lock_option", true));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "stop_service_pro".equals(i.getAction())));
    }

    @Test
    public void unlockModeButtonsOpenTheCreatorAndTheScreenShowsTheMode() {
        store.putString("current_unlock_mode", "pin_code_key");
        SecuritySettingsActivity settings = open();
        assertEquals(settings.getString(R.string.setting_pin), ((TextView) settings.findViewById(R.id.unlockModeText)).getText().toString());
        click(settings, R.id.changePasswordBtn);
        assertEquals(2, shadowOf(settings).getNextStartedActivity().getIntExtra("create_type_key", 0));
        click(settings, R.id.patternModeBtn);
        Intent create = shadowOf(settings).getNextStartedActivity();
        assertEquals(CreateNewPatternActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(1, create.getIntExtra("create_type_key", 0));
    }

    @Test
    public void lockScreenSwitchesStoreTheirPreferences() {
        SecuritySettingsActivity settings = open();
        // From cleared preferences, three switches start off and the new-app notification starts
        // on, so one click flips each of them.
        for (int id : new int[]{R.id.hidePatternSwitch, R.id.randomKeyboardSwitch, R.id.fingerprintSwitch, R.id.newAppNotificationSwitch})
            click(settings, id);
        assertTrue(store.getBoolean("hide_pattern", false));
        assertTrue(store.getBoolean("random_keyboard", false));
        assertTrue(store.getBoolean("enable_fingerprint", false));
        assertFalse(store.getBoolean("notification_new_app_installed", true));
    }

    @Test
    public void relockChoiceStoresSecondsClearsLaunchTimesAndShowsIt() {
        // Stored launch times must be cleared whenever the relock delay changes.
        store.putString("app_launch_time", "{\"a.b\":1}");
        SecuritySettingsActivity settings = open();
        click(settings, R.id.relockBtn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertEquals(300, store.getInt("relock_option"));
        assertEquals("", store.getString("app_launch_time"));
        assertEquals(settings.getString(R.string.relock_option_5_minutes), ((TextView) settings.findViewById(R.id.relockOptionText)).getText().toString());
    }

    @Test
    public void preventUninstallActivatesAndRemovesTheDeviceAdmin() {
        SecuritySettingsActivity settings = open();
        SwitchCompat prevent = settings.findViewById(R.id.preventUninstallSwitch);
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, MyDeviceAdmin.class);
        click(settings, R.id.preventUninstallSwitch);
        Intent ask = shadowOf(settings).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        // A cancelled admin request brings up a dialog. Confirming it leaves the switch off and
        // the flag false.
        shadowOf(settings).receiveResult(ask, Activity.RESULT_CANCELED, null);
        yes();
        assertFalse(prevent.isChecked());
        assertFalse(store.getBoolean("prevent_apps_uninstallation", true));

        click(settings, R.id.preventUninstallSwitch);
        // The admin is made active before the OK result arrives.
        shadowOf(policy).setActiveAdmin(admin);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(store.getBoolean("prevent_apps_uninstallation", false));
        // A fresh screen reads the stored flag and shows the switch on.
        assertTrue(open().preventUninstallSwitch.isChecked());
        // Turning it off removes the admin and clears the flag.
        click(settings, R.id.preventUninstallSwitch);
        assertFalse(policy.isAdminActive(admin));
        assertFalse(store.getBoolean("prevent_apps_uninstallation", true));
    }

    @Test
    public void securityQuestionIntrudersAndBack() {
        SecuritySettingsActivity settings = open();
        // With no stored answer, the screen offers to create a security question as soon as it
        // opens. Confirming opens the creator.
        yes();
        assertEquals(CreateSecurityQuestionsActivity.class.getName(), next(settings));
        click(settings, R.id.securityQuestionBtn);
        assertEquals(CreateSecurityQuestionsActivity.class.getName(), next(settings));
        click(settings, R.id.intrudersBtn);
        assertEquals(IntrudersActivity.class.getName(), next(settings));
        ViewGroup toolbar = settings.findViewById(R.id.toolbar_security);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(settings.isFinishing());
    }
}
