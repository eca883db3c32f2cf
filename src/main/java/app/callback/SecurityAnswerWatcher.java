/*
 * Watches the security answer field and, on every text change, dims or brightens the done button
 * by setting its alpha; the other two watcher callbacks are left empty.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;

public final class SecurityAnswerWatcher implements TextWatcher {

    public final CreateSecurityQuestionsActivity activity;

    public SecurityAnswerWatcher(CreateSecurityQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        CreateSecurityQuestionsActivity activity = this.activity;
        // The button only looks enabled once the answer is longer than two characters
        if (s.length() > 2) {
            // Example: "abc" (length 3) gives full alpha while "ab" gives 0.5; only the appearance
            // changes here, not the button's click handling.
            activity.doneButton.setAlpha(1.0f);
        }

        else {
            activity.doneButton.setAlpha(0.5f);
        }
    }

}
