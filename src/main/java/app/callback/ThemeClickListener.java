/*
 * Click handler for the theme screen: action 0 closes it, and any other action resets the unlock
 * theme to the default.
 */
package app.callback;

import android.view.View;

import com.app.protector.locker.pro.activities.ThemeSettingsActivity;
import app.prefs.PreferenceStore;

public final class ThemeClickListener implements View.OnClickListener {
    public final int action;
    public final ThemeSettingsActivity activity;

    public ThemeClickListener(ThemeSettingsActivity themeSettingsActivity, int i) {
        this.action = i;
        this.activity = themeSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                ThemeSettingsActivity themeSettingsActivity = this.activity;
                // The preference is written before applyUnlockTheme runs, so the stored theme is
                // already the default when that call starts.
                PreferenceStore.getInstance(themeSettingsActivity).putString("current_unlock_theme", "default_unlock_theme");
                themeSettingsActivity.applyUnlockTheme();
                return;
        }
    }
}
