/*
 * Drives pattern creation in two steps. The first pattern drawn is saved in the activity's
 * patternCells and the view is cleared for a redraw, and the second pattern is compared with it. A
 * match finishes setup under pattern_key. A mismatch switches the view to mode 2 and shakes it,
 * and the first pattern stays stored so the user can try again.
 */
package app.callback;

import app.core.AppUtils;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public final class PatternSetupListener implements patternlock.PatternListener {
    public final CreateNewPatternActivity activity;

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onComplete(ArrayList list) {
        // Only patterns of two or more cells count; a single-cell draw returns without changing
        // any state.
        if (list.size() > 1) {
            CreateNewPatternActivity activity = this.activity;
            if (activity.patternCells.isEmpty()) {
                // Copied before clearPattern, so the stored cells outlive the cleared view.
                activity.patternCells.addAll(activity.patternView.getPattern());
                activity.patternView.clearPattern();
                activity.hintText.setText(activity.getString(R.string.redraw_pattern_title));
                return;
            } else if (AppUtils.patternsMatch(activity.patternCells, list)) {
                activity.patternView.setViewMode(0);
                CreateNewPatternActivity.finishSetup(activity, "pattern_key");
                return;
            } else {
               activity.patternView.setViewMode(2);
                YoYo.with(Techniques.Shake).duration(600L).playOn(activity.patternView);
                return;
            }
        }
        return;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onProgress() {
    }

    public PatternSetupListener(CreateNewPatternActivity createNewPatternActivity) {
        this.activity = createNewPatternActivity;
    }
}
