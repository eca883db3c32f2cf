package com.app.protector.locker.pro;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.activities.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance(app);

    @Before
    public void clear() {
        // The store comes from a shared getInstance, so every test starts from empty preferences;
        // otherwise stored codes and modes would change the routing of later tests.
        store.preferences.edit().clear().commit();
    }

    /**
     * Grants or revokes all three special accesses together: usage stats, drawing over other apps
     * and ignoring battery optimisation.
     */
    private void access(boolean on) throws Exception {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // App ops are keyed by uid and package, so the mode is set for this app's own uid.
        int uid = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).uid;
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        ShadowSettings.setCanDrawOverlays(on);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), on);
    }

    private <T extends Activity> T start(Class<T> c, Intent i) {
        // setup runs create, start and resume, so any routing a screen does at startup has already
        // happened when the started intents are read.
        return Robolectric.buildActivity(c, i.setClass(app, c)).setup().get();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Draws the dots (row-major 0-8) across the grid by touch. */
    private static void draw(View v, int... dots) {
        // Runs one step past the last dot. Step 0 is DOWN on the first dot, the extra step is UP
        // on the last dot again, and every step between is MOVE. For dots 0,1,2,5 that gives DOWN,
        // MOVE, MOVE, MOVE, UP at event times 0 to 4. With no dots the index is -1 and it throws.
        for (int k = 0; k <= dots.length; k++) {
            int d = dots[Math.min(k, dots.length - 1)];
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Touches the centre of each cell. Dot 5 is column 2, row 1, so x = width * 2.5 / 3
            // and y = height * 1.5 / 3.
            v.dispatchTouchEvent(MotionEvent.obtain(0, k, action, v.getWidth() * (d % 3 + .5f) / 3, v.getHeight() * (d / 3 + .5f) / 3, 0));
        }
    }

    /** Presses the keypad keys labelled with each digit. */
    private static void type(ViewGroup pad, String pin) {
        // Every child is cast to TextView, so the pad may only hold text views. A digit with no
        // matching key is skipped without error.
        for (char c : pin.toCharArray())
            for (int i = 0; i < pad.getChildCount(); i++)
                if (((TextView) pad.getChildAt(i)).getText().toString().equals(String.valueOf(c)))
                    pad.getChildAt(i).performClick();
    }

    @Test
    public void splashRoutesByAccessAndStoredCode() throws Exception {
        access(false);
        // Without access, the splash sends the user to the permissions screen before anything
        // else.
        assertEquals(PermissionsActivity.class.getName(), next(start(SplashActivity.class, new Intent())).getComponent().getClassName());
        access(true);
        // With access but no stored code, the splash opens the creator and flags that main should
        // follow.
        Intent create = next(start(SplashActivity.class, new Intent()));
        assertEquals(CreateNewPatternActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("should_main_activity_key", false));
        // Once a PIN is stored and selected as the mode, the splash goes to the unlock screen
        // instead.
        store.putString("current_unlock_mode", "pin_code_key");
        store.putString("pin_code_key", "1234");
        Intent unlock = next(start(SplashActivity.class, new Intent()));
        assertEquals(OverlayValidationActivity.class.getName(), unlock.getComponent().getClassName());
        assertTrue(unlock.getBooleanExtra("should_main_activity_key", false));
    }

    @Test
    public void permissionsSwitchesRequestAccessAndNextWaitsForAll() throws Exception {
        // Notifications are granted up front, so only the three special accesses gate the next
        // button.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        access(false);
        ActivityController<PermissionsActivity> c = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity a = c.get();
        // Next must show an error and start nothing while any access is missing.
        a.nextButton.performClick();
        assertEquals(app.getString(R.string.error_all_permission_should_be_allowed), ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        a.usagePermissionSwitch.performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", next(a).getAction());
        a.overlayPermissionSwitch.performClick();
        assertEquals(123, shadowOf(a).getNextStartedActivityForResult().requestCode);
        a.batteryOptimizationSwitch.performClick();
        // The battery switch first shows an explanation dialog. Only its allow button starts the
        // system request.
        ShadowDialog.getLatestDialog().findViewById(R.id.allowBtn).performClick();
        Intent battery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // Access is granted before the result is delivered, so the closed dialog and the checked
        // switches reflect the new state.
        access(true);
        shadowOf(a).receiveResult(battery, Activity.RESULT_OK, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The switches are read again on resume, and that is when they pick up the granted access.
        c.pause().resume();
        assertTrue(a.usagePermissionSwitch.isChecked() && a.overlayPermissionSwitch.isChecked() && a.batteryOptimizationSwitch.isChecked());
        // Full alpha marks next as enabled once all three switches are on.
        assertEquals(1f, a.nextButton.getAlpha(), 0);
        a.nextButton.performClick();
        Intent create = next(a);
        assertEquals(CreateNewPatternActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(1, create.getIntExtra("create_type_key", 0));
    }

    @Test
    public void patternIsDrawnTwiceThenStoredAndPinTypedTwice() {
        CreateNewPatternActivity a = start(CreateNewPatternActivity.class, new Intent().putExtra("should_main_activity_key", true));
        // The first drawing is held, and the hint asks for it again.
        draw(a.patternView, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.redraw_pattern_title), a.hintText.getText().toString());
        // A mismatching second drawing stores nothing. The first drawing is kept, since the next
        // matching draw is enough to store it.
        draw(a.patternView, 0, 3, 6);
        assertEquals("", store.getString("pattern_key"));
        draw(a.patternView, 0, 1, 2, 5);
        // Stored as JSON cells with i as row and j as column, so dot 5 becomes i=1, j=2.
        assertEquals("[{\"i\":0,\"j\":0},{\"i\":0,\"j\":1},{\"i\":0,\"j\":2},{\"i\":1,\"j\":2}]", store.getString("pattern_key"));
        assertEquals("pattern_key", store.getString("current_unlock_mode"));
        // With should_main_activity_key set, a stored pattern continues to the security questions.
        assertEquals(CreateSecurityQuestionsActivity.class.getName(), next(a).getComponent().getClassName());

        // Create type 2 selects PIN. Without the flag, the creator finishes after storing and
        // starts nothing.
        CreateNewPatternActivity p = start(CreateNewPatternActivity.class, new Intent().putExtra("create_type_key", 2));
        type(p.pinView, "1234");
        // A mismatched PIN confirmation leaves the screen open.
        type(p.pinView, "1235");
        assertFalse(p.isFinishing());
        type(p.pinView, "1234");
        assertEquals("1234", store.getString("pin_code_key"));
        assertEquals("pin_code_key", store.getString("current_unlock_mode"));
        assertTrue(p.isFinishing());
        assertNull(next(p));
    }

    @Test
    public void securityAnswerNeedsThreeCharactersAndSkipStoresSkip() {
        CreateSecurityQuestionsActivity a = start(CreateSecurityQuestionsActivity.class, new Intent().putExtra("should_main_activity_key", true));
        // Answers shorter than three characters are rejected with a toast.
        a.answerField.setText("ab");
        a.doneButton.performClick();
        assertEquals(app.getString(R.string.error_at_least_three_character), ShadowToast.getTextOfLatestToast());
        a.answerField.setText("abc");
        // The spinner position is stored as the question number.
        a.questionSpinner.setSelection(2);
        a.doneButton.performClick();
        assertEquals(2, store.getInt("security_question"));
        assertEquals("abc", store.getString("security_answer"));
        assertEquals(PermissionsActivity.class.getName(), next(a).getComponent().getClassName());

        store.putString("security_answer", "");
        CreateSecurityQuestionsActivity s = start(CreateSecurityQuestionsActivity.class, new Intent());
        s.skipButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work posted by the dialog button before the stored answer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("skip", store.getString("security_answer"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void unlockScreenChecksStoredPattern() {
        store.putString("current_unlock_mode", "pattern_key");
        // Diagonal 0, 4, 8 in cell form.
        store.putString("pattern_key", "[{\"i\":0,\"j\":0},{\"i\":1,\"j\":1},{\"i\":2,\"j\":2}]");
        // A stored answer of "skip" hides the forgot-password link, and any other answer shows it.
        store.putString("security_answer", "skip");
        OverlayValidationActivity skip = start(OverlayValidationActivity.class, new Intent().putExtra("should_main_activity_key", true));
        assertEquals(View.GONE, skip.overlayView.forgotPasswordText.getVisibility());
        store.putString("security_answer", "rex");
        OverlayValidationActivity a = start(OverlayValidationActivity.class, new Intent().putExtra("should_main_activity_key", true));
        assertEquals(View.VISIBLE, a.overlayView.forgotPasswordText.getVisibility());
        // Dots 0, 4, 5 share only a prefix with the stored 0, 4, 8, so the pattern is rejected
        // with a hint and no navigation.
        draw(a.overlayView.patternLockView, 0, 4, 5);
        assertEquals(app.getString(R.string.pattern_wrong), a.overlayView.hintText.getText().toString());
        assertNull(next(a));
        // Back from the lock screen goes to the home screen.
        a.onBackPressed();
        assertTrue(next(a).hasCategory(Intent.CATEGORY_HOME));
        // The matching pattern opens main, because of the flag, and finishes the lock screen.
        draw(a.overlayView.patternLockView, 0, 4, 8);
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgotPasswordAcceptsOnlyTheStoredAnswer() {
        // Question number 1 is shown as entry 1 of the securityQuestions array.
        store.putInt("security_question", 1);
        store.putString("security_answer", "rex");
        store.putString("current_unlock_mode", "pin_code_key");
        ForgotPasswordActivity a = start(ForgotPasswordActivity.class, new Intent());
        assertEquals(app.getResources().getStringArray(R.array.securityQuestions)[1], a.questionText.getText().toString());
        a.answerField.setText("max");
        a.doneButton.performClick();
        assertEquals(app.getString(R.string.error_wrong_answer), ShadowToast.getTextOfLatestToast());
        a.answerField.setText("rex");
        a.doneButton.performClick();
        // A correct answer reopens the creator with type 2, the PIN creator.
        assertEquals(2, next(a).getIntExtra("create_type_key", 0));
    }
}
