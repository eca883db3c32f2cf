/*
 * Checks a pattern drawn on the unlock overlay against the pattern saved as JSON under
 * "pattern_key". Every completion reloads the saved pattern into the overlay's patternPoints and
 * then compares. A match unlocks, cancels the fingerprint helper and releases the intruder camera.
 * A mismatch shows an error, shakes the pattern view and takes an intruder photo. Starting or
 * clearing a pattern restores the draw-to-unlock hint.
 */
package app.callback;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.List;

import app.core.AppUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import patternlock.PatternListener;
import com.google.gson.reflect.TypeToken;
import com.andrognito.patternlockview.PatternLockView;
import app.prefs.PreferenceStore;

public final class PatternUnlockListener implements PatternListener {
    public final OverlayValidationView activity;

    public PatternUnlockListener(OverlayValidationView overlayValidationView) {
        this.activity = overlayValidationView;
    }

    @Override
    public final void onComplete(ArrayList arrayList) {
        OverlayValidationView overlayValidationView = this.activity;
        PreferenceStore preferenceStore = PreferenceStore.getInstance(overlayValidationView.context);
        GsonBuilder jsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept stored JSON that strict parsing would reject.
        jsonBuilder.setLenient();
        Gson serializer = jsonBuilder.create();
        String savedPattern = preferenceStore.getString("pattern_key");
        List emptyPoints = new ArrayList<>();
        // An empty saved value becomes an empty list, which skips the check below, so completion
        // does nothing when no pattern is stored.
        if (!savedPattern.isEmpty()) {
            overlayValidationView.patternPoints = (List) serializer.fromJson(savedPattern, new TypeToken<List<PatternLockView.Dot>>() {}.getType());
        } else {
            overlayValidationView.patternPoints = emptyPoints;
        }
        // A pattern of one dot or none is ignored: no unlock, no error message and no intruder
        // photo.
        if (arrayList.size() > 1) {
            List patternPoints = overlayValidationView.patternPoints;
            if (!patternPoints.isEmpty()) {
                if (AppUtils.patternsMatch(patternPoints, arrayList)) {
                    overlayValidationView.patternLockView.setViewMode(0);
                    overlayValidationView.unlockListener.onUnlocked();
                    overlayValidationView.fingerprintHelper.cancel();
                    overlayValidationView.intruderCapture.releaseCamera();
                    return;
                }
                overlayValidationView.hintText.setText(R.string.pattern_wrong);
                overlayValidationView.patternLockView.setViewMode(2);
                YoYo.with(Techniques.Shake).duration(600).playOn(overlayValidationView.patternLockView);
                // A photo is attempted on every wrong pattern of two or more dots.
                OverlayValidationView.takeIntruderPhoto(overlayValidationView);
            }
        }
    }

    @Override
    public final void onStarted() {
        this.activity.hintText.setText(R.string.draw_pattern_to_unlock);
    }

    @Override
    public final void onCleared() {
        this.activity.hintText.setText(R.string.draw_pattern_to_unlock);
    }

    @Override
    public final void onProgress() {
    }
}
