package com.app.protector.locker.pro;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());

    /** Main and settings started once each, newest first. */
    private static final List<String> RESTART = Arrays.asList(SettingsActivity.class.getName(), MainActivity.class.getName());

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Drains the queue of started intents, so each call sees only what was started since the
        // last one.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            names.add(i.getComponent().getClassName());
        return names;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void darkModeRowStoresItAndRestartsBothScreensOnceInTheDarkTheme() {
        // auto_mode is off so the dark mode row takes effect.
        store.putBoolean("auto_mode", false);
        SettingsActivity settings = open();
        // Dark mode finishes this screen and starts main and settings again.
        click(settings, R.id.themeLayout);
        assertTrue(store.getBoolean("dark_mode", false));
        assertTrue(settings.isFinishing());
        assertEquals(RESTART, started(settings));
        SettingsActivity again = open();
        TypedValue grey = new TypedValue();
        // In the dark theme, lightGrey resolves to the darkGrey colour.
        again.getTheme().resolveAttribute(R.attr.lightGrey, grey, true);
        assertEquals(again.getColor(R.color.darkGrey), grey.data);
        assertTrue(again.darkModeSwitch.isChecked());
    }

    @Test
    public void autoModeFollowsTheSystemAndDimsTheDarkModeSwitch() {
        store.putBoolean("auto_mode", false);
        store.putBoolean("dark_mode", true);
        SettingsActivity settings = open();
        // Turning auto mode on clears dark_mode and dims the dark switch to half alpha.
        settings.autoModeSwitch.performClick();
        assertTrue(store.getBoolean("auto_mode", false));
        assertFalse(store.getBoolean("dark_mode", true));
        assertEquals(0.5f, settings.darkModeSwitch.getAlpha(), 0f);
        assertEquals(RESTART, started(settings));
    }

    @Test
    public void languageChoiceStoresItsCodeAndRestartsInThatLocale() {
        SettingsActivity settings = open();
        click(settings, R.id.languageLayout);
        // List item 2 stores the code "fr".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("fr", store.getString("language"));
        assertEquals(RESTART, started(settings));
        assertEquals("fr", open().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void fakeIconYesSwapsTheLauncherEntryAndNoPutsTheSwitchBack() {
        SettingsActivity settings = open();
        PackageManager pm = settings.getPackageManager();
        // The fake icon is an activity alias. Enabling it disables the splash launcher entry.
        ComponentName alias = new ComponentName(settings, settings.getPackageName() + ".activities.CalculatorAlias");
        ComponentName splash = new ComponentName(settings, settings.getPackageName() + ".activities.SplashActivity");
        click(settings, R.id.fakeIconSwitch);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(splash));

        click(settings, R.id.fakeIconSwitch);
        AlertDialog restore = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the restore keeps the alias enabled and the switch checked, and opens no
        // further dialog.
        restore.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.fakeIconSwitch.isChecked());
        assertSame(restore, ShadowDialog.getLatestDialog());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
    }

    @Test
    public void linksStartTheirIntentsAndReportFallsBackToTheAddress() {
        SettingsActivity settings = open();
        click(settings, R.id.shareLayout);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the store id of this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + settings.getPackageName()));
        click(settings, R.id.rateLayout);
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().contains("details?id="));
        click(settings, R.id.moreAppsLayout);
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().contains("/developer?id="));
        click(settings, R.id.reportLayout);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        // With activity checking on, a start that nothing resolves throws. Report then falls back
        // to a dialog that shows the address.
        shadowOf(settings.getApplication()).checkActivities(true);
        click(settings, R.id.reportLayout);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("@"));
        // Checking is turned off again so the remaining starts are simply recorded.
        shadowOf(settings.getApplication()).checkActivities(false);
        click(settings, R.id.themeSettingsLayout);
        assertEquals(ThemeSettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.backButton);
        assertTrue(settings.isFinishing());
    }
}
