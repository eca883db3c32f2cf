/*
 * Dialog button handler for the settings screen: action 0 turns the fake icon on through the
 * activity, and any other action checks the fake icon switch again.
 */
package app.callback;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsActivity settingsActivity;

    public SettingsDialogClickListener(SettingsActivity settingsActivity, int i) {
        this.action = i;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                this.settingsActivity.setFakeIconEnabled(true);
                return;
            default:
                // The tag is set before setChecked, so code reacting to the check change already
                // sees TRUE on the switch.
                this.settingsActivity.fakeIconSwitch.setTag(Boolean.TRUE);
                this.settingsActivity.fakeIconSwitch.setChecked(true);
                return;
        }
    }
}
