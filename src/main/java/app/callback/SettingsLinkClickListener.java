/*
 * Handles row clicks on the settings screen: action 0 toggles dark mode and restarts the screens,
 * action 1 opens the store page for a fixed package id, and any other action sends a problem
 * report through AppUtils.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.AppUtils;
import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;

public final class SettingsLinkClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsLinkClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SettingsActivity activity = this.activity;

                // Toggled here because the click is on the row, not the switch; the switch's own
                // listener is dropped first so the screens are restarted only once.
                activity.darkModeSwitch.setOnCheckedChangeListener(null);
                activity.darkModeSwitch.toggle();
                // The new state is saved before any screen is finished or restarted, so it is
                // already stored when they come back.
                PreferenceStore.getInstance(activity).putBoolean("dark_mode", activity.darkModeSwitch.isChecked());

                // Restart the screens so the new theme is applied
                Activity mainActivity = MainActivity.instance;
                // MainActivity.instance can be null when no main screen is alive, so it is
                // finished only when present.
                if (mainActivity != null)
                    mainActivity.finish();

                // Settings finishes first, then main starts, then settings starts on top of it, so
                // going back from the new settings screen reaches the new main screen.
                activity.settingsActivity.finish();
                activity.startActivity(new Intent(activity.settingsActivity, MainActivity.class));
                activity.startActivity(new Intent(activity.settingsActivity, activity.settingsActivity.getClass()));
                break;
            }

            case 1: {
                SettingsActivity activity3 = this.activity;

                try {
                    // If no app can handle the view intent, the failure is only logged.
                    activity3.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=com.app.protector.locker.pro")));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            default: {
                SettingsActivity activity2 = this.activity;

                AppUtils.sendProblemReport(activity2);
                break;
            }
        }
    }
}
