/*
 * Runs when restoring a vault item is confirmed. It shows a progress dialog and starts
 * RestoreVaultItemTask on a background thread. That task uses the main-thread handler created here
 * to update the list and close the dialog.
 */
package app.vault.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.protector.locker.pro.R;

public final class StartRestoreVaultItemDialogListener implements DialogInterface.OnClickListener {

    public final VaultItemsAdapter host;
    public final int position;

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Bound to the main looper because it is created in the dialog callback; the worker needs
        // it for every UI change.
        final Handler handler = new Handler();
        final Context context = host.context;
        final ProgressDialog dialog = ProgressDialog.show(
                context,
                "",
                context.getString(R.string.please_wait) + "...",
                true
        );
        // The index chosen at bind time is passed on; the task looks up the item from host.items
        // when it runs.
        AsyncTask.execute(new RestoreVaultItemTask(host, position, handler, dialog));
    }

    public StartRestoreVaultItemDialogListener(VaultItemsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }
}
