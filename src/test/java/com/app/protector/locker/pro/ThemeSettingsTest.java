package com.app.protector.locker.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PreferenceStore;
import colorpicker.ColorPickerView;
import colorslider.LightnessSlider;
import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {
    /**
     * setup() runs create, start and resume, so the activity's views and click listeners exist
     * before any test uses them.
     */
    private static ThemeSettingsActivity open() {
        return Robolectric.buildActivity(ThemeSettingsActivity.class).setup().get();
    }

    /**
     * Depth-first search from the given view, which may itself match. Returns the first view of
     * the type, or null if none exists below it.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Sends a down and an up at the same point and time, which the view handles as one tap.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pickedColourIsStoredAndShownOnTheLockScreen() {
        ThemeSettingsActivity theme = open();
        theme.findViewById(R.id.colorThemeButton).performClick();
        // Runs the posted main-looper work so the colour dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        ColorPickerView wheel = find(content, ColorPickerView.class);
        LightnessSlider slider = find(content, LightnessSlider.class);
        // Tapping the wheel's right edge at mid height, then the slider's midpoint, is expected to
        // give hue 0, saturation 1 and value 0.5, the colour asserted below.
        touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        touch(slider, slider.getWidth() / 2f, slider.getHeight() / 2f);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int red = Color.HSVToColor(new float[]{0f, 1f, 0.5f});
        assertEquals(red, PreferenceStore.getInstance(theme).getInt("color_bg_unlock_theme"));
        assertEquals("color_bg_unlock_theme", PreferenceStore.getInstance(theme).getString("current_unlock_theme"));
        assertEquals(red, ((ColorDrawable) theme.previewImage.getDrawable()).getColor());
        // A freshly built lock-screen view reads the stored theme, so this checks that the saved
        // choice reaches the lock screen.
        assertEquals(red, ((ColorDrawable) new OverlayValidationView(theme).backgroundLayout.getBackground()).getColor());
    }

    @Test
    public void pickedPictureIsKeptAndShownOnTheLockScreen() {
        ThemeSettingsActivity theme = open();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Serves a real 4x4 PNG for this URI, so the activity can decode whatever it reads through
        // the content resolver.
        shadowOf(theme.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        theme.findViewById(R.id.pictureThemeButton).performClick();
        Intent request = shadowOf(theme).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // Delivers the picker's result straight to the activity, so no picker app has to run.
        shadowOf(theme).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        PreferenceStore store = PreferenceStore.getInstance(theme);
        assertEquals("picture_bg_unlock_theme", store.getString("current_unlock_theme"));
        // The stored path must point to a copy under the app's files directory, not to the picked
        // content URI.
        assertTrue(store.getString("picture_bg_unlock_theme").startsWith(theme.getFilesDir().getPath()));
        assertNotNull(((BitmapDrawable) new OverlayValidationView(theme).backgroundLayout.getBackground()).getBitmap());
    }

    @Test
    public void defaultRestoresTheGradientAndBackCloses() {
        // Stored before the activity opens, so the first preview must already show blue.
        PreferenceStore store = PreferenceStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        store.putInt("color_bg_unlock_theme", Color.BLUE);
        store.putString("current_unlock_theme", "color_bg_unlock_theme");
        ThemeSettingsActivity theme = open();
        assertEquals(Color.BLUE, ((ColorDrawable) theme.previewImage.getDrawable()).getColor());
        theme.findViewById(R.id.defaultThemeButton).performClick();
        assertEquals("default_unlock_theme", store.getString("current_unlock_theme"));
        assertTrue(theme.previewImage.getDrawable() instanceof GradientDrawable);
        assertTrue(new OverlayValidationView(theme).backgroundLayout.getBackground() instanceof GradientDrawable);
        theme.findViewById(R.id.backButton).performClick();
        assertTrue(theme.isFinishing());
    }
}
