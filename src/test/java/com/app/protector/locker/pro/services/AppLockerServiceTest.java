package com.app.protector.locker.pro.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.core.AppLists;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.OverlayValidationActivity;
import com.app.protector.locker.pro.activities.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class AppLockerServiceTest {
    static final String LOCKED = "com.example.locked", OTHER = "com.example.other";
    Application app;
    PreferenceStore store;
    AppLockerService service;
    final ColorDrawable icon = new ColorDrawable(Color.RED);
    /**
     * Events start 100 s in the past and each one adds 10 ms, so their times keep rising and never
     * lie in the future.
     */
    long eventTime = System.currentTimeMillis() - 100_000;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = PreferenceStore.getInstance(app);
        store.addToSet("app_package_key", LOCKED);
        // The settings package is locked too, but it is expected to open the validation activity
        // instead of the overlay.
        store.addToSet("app_package_key", AppLists.settingsPackage);
        store.putString("current_unlock_mode", "pin_code_key");
        store.putString("pin_code_key", "1234");
        PackageInfo info = new PackageInfo();
        info.packageName = LOCKED;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = LOCKED;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(LOCKED, icon);
        // Only onCreate runs; no start command is delivered.
        service = Robolectric.buildService(AppLockerService.class).create().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void foreground(String pkg) {
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent(pkg, eventTime += 10, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // 400 ms of looper time is expected to let the service's polling see the new event.
        idle(400);
    }

    boolean shown() {
        // The lock view counts as shown while it is attached to a parent.
        return service.lockView.getParent() != null;
    }

    /**
     * For each digit, clicks the keypad child whose label equals it. Every child must be a Button,
     * and a digit with no matching button is skipped.
     */
    static void enterPin(ViewGroup keypad, String pin) {
        for (char c : pin.toCharArray())
            for (int i = 0; i < keypad.getChildCount(); i++)
                if (((Button) keypad.getChildAt(i)).getText().toString().equals(String.valueOf(c)))
                    keypad.getChildAt(i).performClick();
    }

    @Test
    public void startsInForegroundAndPollsTheForegroundApp() {
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.protecting_your_privacy), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        foreground(OTHER);
        assertEquals(OTHER, service.currentPackage);
    }

    @Test
    public void locksOnlyLockedAppsAndSendsSettingsToTheActivity() {
        foreground(OTHER);
        // The app's own package must never be locked.
        foreground(app.getPackageName());
        assertFalse(shown());
        foreground(AppLists.settingsPackage);
        assertEquals(OverlayValidationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        foreground(LOCKED);
        assertTrue(shown());
        assertSame(icon, service.lockView.appIcon.getDrawable());
        assertEquals(View.VISIBLE, service.lockView.pinLayout.getVisibility());
    }

    @Test
    public void rightPinUnlocksAndRelockWaitsForTheDelay() {
        // With a relock delay of 60 set, coming back to the locked app right after unlocking must
        // not lock it again.
        store.putInt("relock_option", 60);
        foreground(LOCKED);
        enterPin(service.lockView.pinLockView, "1234");
        idle(400);
        assertFalse(shown());
        // A successful unlock records a launch time under the "AppLock" key.
        assertTrue(store.getLaunchTimes().containsKey("AppLock"));
        foreground(OTHER);
        foreground(LOCKED);
        assertFalse(shown());
    }

    @Test
    public void wrongPinShowsErrorTakesPhotoAndCancelGoesHome() throws Exception {
        store.putBoolean("take_photo", true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Intruder capture needs a front-facing camera, so one is registered at index 0.
        ShadowCamera.addCameraInfo(0, front);
        foreground(LOCKED);
        enterPin(service.lockView.pinLockView, "9999");
        assertEquals(app.getString(R.string.pin_does_not_match), service.lockView.hintText.getText().toString());
        // The camera is opened on another thread, so this polls for up to 2 s.
        for (int i = 0; i < 100 && service.lockView.intruderCapture.camera == null; i++) Thread.sleep(20);
        assertNotNull(service.lockView.intruderCapture.camera);
        service.lockView.cancelButton.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void stopBroadcastStopsAndRestarterRestartsWhileEnabled() {
        app.sendBroadcast(new Intent("stop_service_pro"));
        idle(10);
        assertTrue(shadowOf(service).isStoppedBySelf());
        AppLockServiceRestarter restarter = Robolectric.setupService(AppLockServiceRestarter.class);
        // The restarter starts the service only while app lock is enabled.
        store.putBoolean("enable_app_lock_option", false);
        restarter.onStartJob(null);
        assertNull(shadowOf(app).getNextStartedService());
        store.putBoolean("enable_app_lock_option", true);
        restarter.onStartJob(null);
        assertEquals(AppLockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(287155253));
    }
}
