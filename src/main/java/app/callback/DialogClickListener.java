/*
 * Handles a dialog button press for one of two actions picked by the type passed at construction.
 * Type 0 opens the security-question setup screen from the security settings screen and expects a
 * result. Any other type shows a progress dialog on the vault item screen that cannot be cancelled
 * and runs the deletion task on a background thread, handing it a Handler made on the calling
 * thread and the dialog. The stored activity must be of the class its type expects.
 */
package app.callback;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import app.base.BaseLockActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseLockActivity target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.type;
        BaseLockActivity target = this.target;
        switch (i) {
            case 0:
                SecuritySettingsActivity settingsActivity = (SecuritySettingsActivity) target;
                
                // 234421 is the request code the settings activity gets back in its result
                // callback.
                settingsActivity.startActivityForResult(new Intent(settingsActivity, CreateSecurityQuestionsActivity.class), 234421);
                return;
            default:
               VaultItemViewActivity itemActivity = (VaultItemViewActivity) target;
                
                // Created on the thread running the click, so work the background task posts to it
                // runs back on this thread.
                Handler handler = new Handler();
                ProgressDialog show = ProgressDialog.show(itemActivity, "", itemActivity.getString(R.string.please_wait) + "...", true);
                AsyncTask.execute(new DeleteViewedVaultItemTask(itemActivity, handler, show));
                return;
        }
    }

    public DialogClickListener(BaseLockActivity vaultItemViewActivity, int i) {
        this.type = i;
       this.target = vaultItemViewActivity;
    }
}
