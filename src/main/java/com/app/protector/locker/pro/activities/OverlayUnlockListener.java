/*
 * Handles a successful unlock on the validation overlay. When the overlay's shouldOpenMainActivity
 * flag is set, it starts MainActivity, or starts CreateSecurityQuestionsActivity with
 * "should_main_activity_key" when no "security_answer" is stored. In every case the overlay
 * activity then finishes with a fade.
 */
package com.app.protector.locker.pro.activities;

import android.content.Intent;

import com.app.protector.locker.pro.R;

public final class OverlayUnlockListener implements OverlayValidationView.UnlockListener {

    public final OverlayValidationActivity overlayActivity;

    public OverlayUnlockListener(OverlayValidationActivity activity) {
        overlayActivity = activity;
    }

    @Override
    public final void onUnlocked() {
        if (overlayActivity.shouldOpenMainActivity) {
            Intent resultIntent = new Intent(overlayActivity, MainActivity.class);
            if (app.prefs.PreferenceStore.getInstance(overlayActivity).getString("security_answer")
                             .isEmpty()) {
                resultIntent = new Intent(overlayActivity, CreateSecurityQuestionsActivity.class);
                resultIntent.putExtra("should_main_activity_key", true);
            }

            overlayActivity.startActivity(resultIntent);
        }

        // finish is called before overridePendingTransition so that the fade animation applies to
        // the overlay closing.
        overlayActivity.finish();
        overlayActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
