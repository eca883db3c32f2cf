/*
 * Opens the language picker from the settings screen as a list dialog styled with
 * AlertDialogCustom.
 */
package app.callback;

import android.app.AlertDialog;
import android.view.View;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SettingsActivity;

public final class LanguageClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public LanguageClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity.context, R.style.AlertDialogCustom);
        // Item taps go to DialogChoiceListener with action 2 and this listener. Cancel closes the
        // dialog through CancelButtonListener, which calls cancel().
        builder.setItems(settingsActivity.getResources().getStringArray(R.array.languages_list), new DialogChoiceListener(2, this));
        builder.setNegativeButton(settingsActivity.context
                .getResources().getString(R.string.cancel), new CancelButtonListener());
        builder.create().show();
    }
}
