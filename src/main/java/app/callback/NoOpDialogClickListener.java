package app.callback;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

/**
 * Cancel button handler that does nothing; the dialog closes by default.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ThemeSettingsActivity.DEFAULT_ID;
    }
}
