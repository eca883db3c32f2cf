/*
 * Checks a completed PIN on the unlock overlay against the string stored under "pin_code_key", and
 * mirrors every entry into pinText. A match unlocks, cancels the fingerprint helper and releases
 * the intruder camera. A mismatch resets the pad, clears the echoed digits, shakes the pad and
 * takes an intruder photo.
 */
package app.callback;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import pinlock.PinListener;
import app.prefs.PreferenceStore;

public final class PinUnlockListener implements PinListener {
    public final OverlayValidationView activity;

    public PinUnlockListener(OverlayValidationView overlayValidationView) {
        this.activity = overlayValidationView;
    }

    @Override
    public final void onComplete(String str) {
        OverlayValidationView overlayValidationView = this.activity;
        overlayValidationView.pinText.setText(str);
        String savedPin = PreferenceStore.getInstance(overlayValidationView.context).getString("pin_code_key");
        // Whole-string comparison, so a partial or longer entry never matches.
        if (savedPin.equals(str)) {
            overlayValidationView.unlockListener.onUnlocked();
            overlayValidationView.fingerprintHelper.cancel();
            overlayValidationView.intruderCapture.releaseCamera();
            return;
        }
        overlayValidationView.hintText.setText(R.string.pin_does_not_match);
        overlayValidationView.pinLockView.resetPin();
        overlayValidationView.pinText.setText("");
        YoYo.with(Techniques.Shake).duration(600).playOn(overlayValidationView.pinLockView);
        OverlayValidationView.takeIntruderPhoto(overlayValidationView);
    }

    @Override
    public final void onPinChange(String str) {
        this.activity.pinText.setText(str);
        // Each keypress restores the prompt, replacing the does-not-match message left by a failed
        // attempt.
        this.activity.hintText.setText(R.string.enter_pin_to_unlock);
    }

    @Override
    public final void onEmpty() {
        this.activity.pinText.setText("");
    }
}
