/*
 * Runs when deletion of a vault item is confirmed. It shows a progress dialog and starts
 * ShareOrDeleteVaultItemTask in mode 1 on a background thread. The task deletes the item, updates
 * the list and closes the dialog through the main-thread handler created here.
 */
package app.vault.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.protector.locker.pro.R;

public final class StartDeleteVaultItemDialogListener implements DialogInterface.OnClickListener {

    public final VaultItemsAdapter host;
    public final int position;

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Local copies of the fields; the values passed to the task are the same ones the dialog
        // was built with.
        int position = this.position;
        VaultItemsAdapter host = this.host;
        // Created in the dialog callback on the main thread, so the task's posts run on the UI
        // thread.
        final Handler handler = new Handler();
        final Context context = host.context;
        final ProgressDialog dialog = ProgressDialog.show(
                context,
                "",
                context.getString(R.string.please_wait) + "...",
                true
        );
        // Mode 1 (any non-zero value) selects the delete branch.
        AsyncTask.execute(new ShareOrDeleteVaultItemTask(host, position, handler, dialog, 1));
    }

    public StartDeleteVaultItemDialogListener(VaultItemsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }
}
