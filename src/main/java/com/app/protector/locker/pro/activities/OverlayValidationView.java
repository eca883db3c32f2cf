/*
 * Builds the lock overlay that asks for a pattern or a PIN and, when enabled, a fingerprint. The
 * constructor inflates the layout, reads the theme and unlock mode from PreferenceStore through
 * applyUnlockSettings, and wires the pattern, PIN, forgot-password and cancel controls to listener
 * objects that receive this view. Fingerprint results arrive through a FingerprintCallback stored
 * on the FingerprintAuthenticator, and a match calls the UnlockListener, so setUnlockListener must
 * run before a scan can succeed. Failed fingerprint attempts can trigger an intruder photo through
 * IntruderCamera.
 */
package com.app.protector.locker.pro.activities;

import app.core.FingerprintAuthenticator;
import app.core.IntruderCamera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.callback.ActionClickListener;
import app.callback.CompositeCallback;
import app.callback.MultiCallback;
import app.callback.PatternUnlockListener;
import app.callback.PinUnlockListener;
import app.callback.ViewClickListener;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.pro.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import androidx.core.widget.ImageViewCompat;

public final class OverlayValidationView extends ConstraintLayout {

    public List<PatternLockView.Dot> patternPoints;
    /**
     * Holds the value of "current_unlock_mode": "pattern_key" selects the pattern view and any
     * other value selects the PIN keypad. setUninstallHint branches on it, so it must be set
     * before that method is called.
     */
    public String unlockMode;
    public PatternLockView patternLockView;
    public PinLockView pinLockView;
    public LinearLayout pinLayout;
    public TextView pinText, hintText, forgotPasswordText, cancelButton;
    public AppCompatImageView appIcon, fingerprintIcon;
    public final Context context;
    public CancelListener cancelListener;
    public FingerprintAuthenticator fingerprintHelper;
    public IntruderCamera intruderCapture;
    /**
     * Must be set through setUnlockListener before a fingerprint can match, because
     * onAuthenticationSucceeded calls it without checking for null.
     */
    public UnlockListener unlockListener;
    public ConstraintLayout backgroundLayout;

    public OverlayValidationView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with this view as the attached root, so the findViewById lookups
        // below search the overlay's own children.
        View overlayLayout = inflater.inflate(R.layout.overlay_validation, this,
                                                               true);
        backgroundLayout = overlayLayout.findViewById(R.id.themeLayoutBG);

        patternLockView = overlayLayout.findViewById(R.id.patternLockView);
        pinLockView = overlayLayout.findViewById(R.id.pinLockView);
        pinLayout = overlayLayout.findViewById(R.id.pinLayout);
        pinText = overlayLayout.findViewById(R.id.pinText);
        hintText = overlayLayout.findViewById(R.id.overlayHintText);
        forgotPasswordText = overlayLayout.findViewById(R.id.forgotPassword);
        cancelButton = overlayLayout.findViewById(R.id.cancelButton);
        appIcon = overlayLayout.findViewById(R.id.overlayAppIcon);
        fingerprintIcon = overlayLayout.findViewById(R.id.fingerPrintIcon);
        // startFingerprintAuth assigns a new authCallback to this authenticator on every call.
        fingerprintHelper = FingerprintAuthenticator.getInstance(context);
        intruderCapture = new IntruderCamera(context);

        // Settings are applied before the listeners are attached. applyUnlockSettings can be
        // called again later to pick up changed preferences, because it resets the pattern, the
        // PIN and the hint each time.
        applyUnlockSettings();

        patternLockView.patternListeners.add(new PatternUnlockListener(this));
        pinLockView.setPinLockListener(new PinUnlockListener(this));

        forgotPasswordText.setOnClickListener(new ActionClickListener(this, 1));
        cancelButton.setOnClickListener(new ViewClickListener(this, 2));
    }

    /**
     * Does nothing unless "take_photo" is on. prepare runs on a background thread, while capture
     * is posted 400 ms later on a Handler for the calling thread, which gives prepare that much
     * lead before the shot.
     */
    public static void takeIntruderPhoto(OverlayValidationView overlayView) {
        if (app.prefs.PreferenceStore.getInstance(overlayView.context)
                    .getBoolean("take_photo", false)) {
            IntruderCamera camera = overlayView.intruderCapture;
            AsyncTask.execute(() -> camera.prepare());
            new Handler().postDelayed(() -> camera.capture(), 400L);
        }
    }

    /**
     * Applies the background theme first, then the unlock mode. Theme "color_bg_unlock_theme" uses
     * a stored colour int, "picture_bg_unlock_theme" decodes the image at a stored file path, and
     * any other value falls back to bg_gradient_main.
     */
    public final void applyUnlockSettings() {
        Context appContext = context;
        String displayMode = app.prefs.PreferenceStore.getInstance(appContext).getString(
                "current_unlock_theme");

        if (displayMode.equals("color_bg_unlock_theme")) {
            int bgColor = app.prefs.PreferenceStore.getInstance(context).getInt(
                    "color_bg_unlock_theme");
            backgroundLayout.setBackgroundColor(bgColor);

        } else if (displayMode.equals("picture_bg_unlock_theme")) {
            String bgPicture = app.prefs.PreferenceStore.getInstance(appContext).getString(
                    "picture_bg_unlock_theme");
            // If opening or reading the file throws, the bitmap stays null and a BitmapDrawable
            // with no bitmap is still set as the background.
            Bitmap backgroundBitmap = null;
            try {
                File f = new File(bgPicture);
                FileInputStream input = new FileInputStream(f);
                backgroundBitmap =
                        BitmapFactory.decodeStream(input);
                input.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            backgroundLayout.setBackground(new BitmapDrawable(getResources(),
                                                              backgroundBitmap));

        } else {
            backgroundLayout.setBackground(ContextCompat
                    .getDrawable(appContext, R.drawable.bg_gradient_main));
        }

        // Must be read before setUninstallHint below, which branches on it.
        unlockMode = app.prefs.PreferenceStore.getInstance(appContext).getString(
                "current_unlock_mode");

        // Clearing the pattern, the PIN and the PIN text makes every repeat call start from an
        // empty entry.
        patternLockView.clearPattern();
        pinLockView.resetPin();
        pinText.setText("");
        hintText.setVisibility(VISIBLE);
        setUninstallHint(false);

        if (unlockMode.equals("pattern_key")) {
            hintText.setText(R.string.draw_pattern_to_unlock);
            patternLockView.setVisibility(VISIBLE);
            pinLayout.setVisibility(GONE);

            // When "hide_pattern" is on, stealth mode stops the pattern view from drawing the path
            // as it is traced.
            boolean hide_pattern = app.prefs.PreferenceStore.getInstance(appContext)
                                               .getBoolean("hide_pattern", false);
            patternLockView.setInStealthMode(hide_pattern);

        } else {
            hintText.setText(R.string.enter_pin_to_unlock);
            patternLockView.setVisibility(GONE);
            pinLayout.setVisibility(VISIBLE);

            boolean enable_rnd_keyboard = app.prefs.PreferenceStore.getInstance(appContext)
                                                    .getBoolean(
                                                            "random_keyboard",
                                                            false);
            if (enable_rnd_keyboard) {
                // shuffle the keypad digits in place and hand them to the keypad adapter
                PinLockView keypad = pinLockView;
                // This is a Fisher–Yates shuffle of the ten keys. Step i swaps position i with a
                // random index from i to 9, so i = 0 may swap with any slot and i = 9 only with
                // itself. It writes into the DEFAULT_KEY_SET array directly, and the loop assumes
                // that array has exactly ten entries.
                int[] keys = PinLockView.DEFAULT_KEY_SET;
                Random random = new Random();
                random.nextInt();
                for (int i = 0; i < 10; i++) {
                    int swapIndex = random.nextInt(10 - i) + i;
                    int key = keys[i];
                    keys[i] = keys[swapIndex];
                    keys[swapIndex] = key;
                }
                // The shuffled order is set on the view directly. If the adapter already exists,
                // the keys are converted by getAdjustedKeyValues and the adapter is redrawn;
                // without notifyDataSetChanged the keypad would keep showing its old digits.
                keypad.customKeySet = keys;
                com.andrognito.pinlockview.PinLockAdapter keypadAdapter = keypad.adapter;
                if (keypadAdapter != null) {
                    keypadAdapter.keyValues = com.andrognito.pinlockview.PinLockAdapter.getAdjustedKeyValues(keys);
                    keypadAdapter.notifyDataSetChanged();
                }
            } else {
                // Without random order, the keypad gets the fixed order 1 to 9, then 0.
                int[] keys = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
                pinLockView.setCustomKeySet(keys);
            }
        }
    }


    /**
     * The fingerprint icon is shown only when "enable_fingerprint" is on and the device can use
     * fingerprints (FingerprintAuthenticator.isFingerprintAvailable). In all other cases the icon
     * stays hidden.
     */
    public final void startFingerprintAuth(boolean isNewFingerprintAdded) {
        fingerprintIcon.setVisibility(GONE);
        Context appContext = context;

        if (app.prefs.PreferenceStore.getInstance(appContext)
                     .getBoolean("enable_fingerprint", false)
                && fingerprintHelper.isFingerprintAvailable()) {

            fingerprintIcon.setVisibility(VISIBLE);

            // White at full opacity marks a fresh scan and clears any grey, red or green state
            // left by an earlier one.
            fingerprintIcon.setColorFilter(ContextCompat.getColor(appContext, R.color.white));
            fingerprintIcon.setAlpha(1.00f);

            // Each call assigns a new anonymous callback to the authenticator's authCallback
            // field, replacing the previous one.
            fingerprintHelper.authCallback = new FingerprintCallback() {
                // onAuthenticationError is called when a
                // fatal error occurs. This method provides the
                // caller
                // with an error code and error message.
                @Override
                public void onAuthenticationError(int errorCode,
                                                  CharSequence errString) {
                    Log.d("111onAuthError", "code: " + errorCode + ", " +
                                            "message: " + errString.toString());

                    // A fatal error leaves the icon visible but grey and dimmed to 70 percent; no
                    // retry is started here.
                    fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.basicGrey));
                    fingerprintIcon.setAlpha(0.70f);
                }

                // onAuthenticationHelp is called when a
                // non-fatal error has occurred. This method
                // provides additional
                // information about the
                // error, so to help the user learn how to
                // improve the situation.
                @Override
                public void onAuthenticationHelp(int helpCode,
                                                 CharSequence helpString) {
                    Log.d("111onAuthHelp", "code: " + helpCode + ", " +
                                           "message: " + helpString.toString());

                    fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
                    // Turns the icon red and flashes it for 400 ms; the onEnd handler is given
                    // this callback.
                    YoYo.with(Techniques.Flash)
                        .onEnd(new MultiCallback(0, this))
                        .duration(400)
                        .playOn(fingerprintIcon);
                }

                // onAuthenticationSucceeded is called when
                // the user has been successfully
                // authenticated.
                @Override
                public void onAuthenticationSucceeded(
                        FingerprintManager.AuthenticationResult result) {
                    Log.d("111onAuthSucceeded", "code: " + result.toString());

                    fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
                    // The unlock is reported first, then the scanner is cancelled and the intruder
                    // camera is released.
                    unlockListener.onUnlocked();
                    fingerprintHelper.cancel();
                    intruderCapture.releaseCamera();
                }

                // onAuthenticationFailed is called when
                // the fingerprint doesn't match with any
                // of the fingerprints registered on the
                // device.
                @Override
                public void onAuthenticationFailed() {
                    Log.d("111onAuthFailed", "failed");

                    fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));


                    YoYo.with(Techniques.Swing)
                        .onEnd(new CompositeCallback(0, this))
                        .duration(400)
                        .playOn(fingerprintIcon);

                    // Every non-matching finger calls takeIntruderPhoto, which still checks
                    // "take_photo" on its own.
                    OverlayValidationView.takeIntruderPhoto(OverlayValidationView.this);
                }
            };

            // start scanner to check password
            if (isNewFingerprintAdded) {
                // For a newly added fingerprint, no scan is started here. Instead,
                // FingerprintInitializationActivity is launched from the authenticator's context
                // in place of calling authenticate.
                Context helperContext = fingerprintHelper.context;
                Intent intent = new Intent(helperContext, FingerprintInitializationActivity.class);
                intent.setFlags(1350631424);
                helperContext.startActivity(intent);

            } else {
                fingerprintHelper.authenticate();
            }
        }
    }

    public void setAppIcon(Drawable appIcon) {
        // Clearing the tint list lets the app icon show its own colours instead of a tint applied
        // by the layout.
        ImageViewCompat.setImageTintList(this.appIcon,
                                                                                      null);
        this.appIcon.setImageDrawable(appIcon);
    }

    public void setCancelListener(CancelListener cl) {
        cancelListener = cl;
    }

    public void setUnlockListener(UnlockListener cl) {
        unlockListener = cl;
    }

    /**
     * true shows the delete-confirmation text and false the normal unlock text. In both cases the
     * pattern or PIN wording follows unlockMode, which must already be non-null.
     */
    public void setUninstallHint(boolean askPasswd) {
        if (askPasswd) {
            if (unlockMode.equals("pattern_key")) {
                hintText.setText(R.string.draw_pattern_to_delete);
            } else {
                hintText.setText(R.string.enter_pin_to_delete);
            }
        } else {
            if (unlockMode.equals("pattern_key")) {
                hintText.setText(R.string.draw_pattern_to_unlock);
            } else {
                hintText.setText(R.string.enter_pin_to_unlock);
            }
        }
    }

    /**
     * Declares no methods; setCancelListener only stores the object.
     */
    public interface CancelListener {
    }

    public interface UnlockListener {
        void onUnlocked();
    }

    /**
     * Abstract base for the fingerprint callbacks. Its view field exposes the enclosing overlay to
     * code that holds the callback, such as the MultiCallback and CompositeCallback animation
     * handlers it is passed to.
     */
    public abstract class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
        public final OverlayValidationView view = OverlayValidationView.this;
    }
}
