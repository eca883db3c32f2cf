/*
 * Starts sharing a vault item: it shows an indeterminate progress dialog on the main thread and
 * runs ShareOrDeleteVaultItemTask in mode 0 on AsyncTask's background executor. The task closes
 * the dialog through the handler.
 */
package app.vault.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.app.protector.locker.pro.R;

public final class ShareVaultItemClickListener implements View.OnClickListener {

    public final VaultItemsAdapter host;
    public final int position;

    @Override
    public final void onClick(View d) {
        // Created inside the click, so it is bound to the main thread's looper; tasks the worker
        // posts to it run on the UI thread.
        final Handler handler = new Handler();
        final Context context = host.context;
        // Blank title, not cancelable by default; it stays up until the task posts
        // DialogDismissTask.
        final ProgressDialog dialog = ProgressDialog.show(
                context,
                "",
                context.getString(R.string.please_wait) + "...",
                true
        );
        // Mode 0 selects sharing; the work runs off the main thread, so file access does not block
        // the UI.
        AsyncTask.execute(new ShareOrDeleteVaultItemTask(host, position, handler, dialog, 0));
    }

    public ShareVaultItemClickListener(VaultItemsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }
}
