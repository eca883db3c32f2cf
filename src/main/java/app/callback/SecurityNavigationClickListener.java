/*
 * Click listener for SecuritySettingsActivity whose kind selects the action. Kind 0 closes the
 * screen, 1 and 2 open the pattern creator passing that same number, and any other value opens
 * IntrudersActivity.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

public final class SecurityNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final SecuritySettingsActivity activity;

    public SecurityNavigationClickListener(SecuritySettingsActivity securitySettingsActivity, int kind) {
        this.kind = kind;
        this.activity = securitySettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.openPatternCreator(1);
                return;
            case 2:
                this.activity.openPatternCreator(2);
                return;
            // Unlike the other cases, this one starts a new screen and keeps the settings screen
            // in the back stack.
            default:
                SecuritySettingsActivity securitySettingsActivity = this.activity;
                securitySettingsActivity.startActivity(new Intent(securitySettingsActivity, IntrudersActivity.class));
                return;
        }
    }
}
