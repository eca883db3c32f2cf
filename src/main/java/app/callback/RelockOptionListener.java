/*
 * Handles a choice from the relock delay list: it maps the chosen label to seconds, stores that
 * under "relock_option", shows the label on the settings screen and clears the stored app launch
 * time. The options array and the five labels must be the same strings shown in the list, since
 * matching is by string equality.
 */
package app.callback;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import app.prefs.PreferenceStore;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

public final class RelockOptionListener implements DialogInterface.OnClickListener {

    public final String option30Seconds;
    public final String option1Minute;
    public final SecuritySettingsActivity activity;
    public final String option5Minutes;
    public final String option30Minutes;
    public final String option10Minutes;
    public final String[] options;

    public RelockOptionListener(SecuritySettingsActivity activity, String[] options, String option30Seconds, String option1Minute,
                                String option5Minutes, String option10Minutes, String option30Minutes) {
        this.activity = activity;
        this.options = options;
        this.option30Seconds = option30Seconds;
        this.option1Minute = option1Minute;
        this.option5Minutes = option5Minutes;
        this.option10Minutes = option10Minutes;
        this.option30Minutes = option30Minutes;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        SecuritySettingsActivity activity = this.activity;

        // Relock delay in seconds; anything else means immediately
        int seconds = 0;

        // Example: picking the third entry, the 1 minute label, stores 60, while the first entry,
        // immediately, matches none of the five labels and stores 0.
        if (options[index].equals(option30Seconds))
            seconds = 30;
        else if (options[index].equals(option1Minute))
            seconds = 60;
        else if (options[index].equals(option5Minutes))
            seconds = 300;
        else if (options[index].equals(option10Minutes))
            seconds = 600;
        else if (options[index].equals(option30Minutes))
            seconds = 1800;

        Log.d("CURR_OPTION", String.valueOf(seconds));

        // apply() writes in the background, so the label update below does not wait for the save.
        SharedPreferences.Editor editor = PreferenceStore.getInstance(activity).preferences.edit();
        editor.putInt("relock_option", seconds);
        editor.apply();

        activity.relockOptionText.setText(options[index]);
        PreferenceStore.getInstance(activity).putString("app_launch_time", null);

    }


}
