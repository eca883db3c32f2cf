/*
 * Click handler on the vault item screen. Action 0 asks for confirmation before permanent
 * deletion. Any other action starts an export task in the background behind a progress dialog.
 */
package app.callback;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemDeleteListener implements View.OnClickListener {
    public final int action;
    public final VaultItemViewActivity activity;

    public VaultItemDeleteListener(VaultItemViewActivity vaultItemViewActivity, int i) {
        this.action = i;
        this.activity = vaultItemViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VaultItemViewActivity vaultItemViewActivity = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(vaultItemViewActivity);
                                // No title is set, so the message alone carries the question.
                                builder.setTitle(null);
                builder.setMessage(vaultItemViewActivity.getString(R.string.should_delete_file_permanently));
                // Yes runs action 1 of DialogClickListener. No is given a null listener, so
                // it just closes the dialog.
                builder.setPositiveButton(R.string.yes, new DialogClickListener(vaultItemViewActivity, 1));
                builder.setNegativeButton(R.string.no, null);
                builder.show();
                return;
            default:
                VaultItemViewActivity vaultItemViewActivity2 = this.activity;
                // Passing true makes the progress indeterminate. The dialog is handed to the task
                // along with the activity.
                ProgressDialog dialog = ProgressDialog.show(vaultItemViewActivity2, "", vaultItemViewActivity2.getString(R.string.please_wait) + "...", true);
                // AsyncTask.execute runs the task on AsyncTask's serial background executor, so
                // the export does not block the UI thread.
                AsyncTask.execute(new ExportVaultFileTask(vaultItemViewActivity2, dialog, 0));
                return;
        }
    }
}
