/*
 * Dispatches a dialog button press to one of four actions chosen by the type given at
 * construction, casting the stored target to the class that action expects. Type 0 unchecks the
 * uninstall-prevention switch, and type 1 tags and then unchecks the fake-icon switch. Type 2
 * stores the chosen language code, closes the main and settings screens, and starts new copies of
 * both. Any other type clears should_show_dialog and closes the target activity. Each type must be
 * paired with a target of the matching class, or the cast throws ClassCastException.
 */
package app.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;

import app.prefs.PreferenceStore;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                ((SecuritySettingsActivity) target).preventUninstallSwitch.setChecked(false);
                return;
            case 1:
                SettingsActivity iconSettings = (SettingsActivity) target;
                // Set before setChecked, so the tag already reads TRUE when any checked-change
                // listener runs for this uncheck.
                iconSettings.fakeIconSwitch.setTag(Boolean.TRUE);
                iconSettings.fakeIconSwitch.setChecked(false);
                return;
            case 2:
                SettingsActivity settings = ((LanguageClickListener) target).activity;
               String[] stringArray = settings.getResources().getStringArray(R.array.languages_codes);
                String language;
                // which is the tapped list position; a position past the end of languages_codes
                // falls back to en, e.g. which = 5 with four codes gives en.
                if (stringArray.length > which) {
                    language = stringArray[which];
                } else {
                    language = "en";
                }
                
                PreferenceStore.getInstance(settings).putString("language", language);
                // The main screen is closed through its static instance only when one exists, then
                // both screens are started again after the new language preference has been
                // written.
                Activity activity = MainActivity.instance;
                if (activity != null) {
                    activity.finish();
                }
                settings.settingsActivity.finish();
               settings.startActivity(new Intent(settings.settingsActivity, MainActivity.class));
               settings.startActivity(new Intent(settings.settingsActivity, settings.settingsActivity.getClass()));
                return;
            default:
                Activity activity2 = (Activity) target;
                // The preference is written before finish so it is saved even though the activity
                // is closing.
                PreferenceStore.getInstance(activity2).putBoolean("should_show_dialog", false);
                activity2.finish();
                return;
        }
    }

    public DialogChoiceListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
