/*
 * Handles clicks on the settings screen: action 0 closes it, action 1 opens the system share sheet
 * with an install message and a store link, and any other action opens the theme settings screen.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SettingsActivity;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.finish();
                break;
            }

            case 1: {
                // The link is built from the running package name, so it follows the installed
                // app's id.
                String shareText = activity.getResources().getString(R.string.install_app) + " "
                        + activity.getResources().getString(R.string.app_name)
                        + " " + "https://play.google.com/store/apps/details?id="
                        + activity.getPackageName();

                // A plain ACTION_SEND intent with no chooser; if it cannot be started, for example
                // when no app handles text/plain, the failure is only logged.
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    shareIntent.setType("text/plain");
                    activity.startActivity(shareIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            default: {

                activity.startActivity(new Intent(activity, ThemeSettingsActivity.class));
                break;
            }
        }
    }
}
