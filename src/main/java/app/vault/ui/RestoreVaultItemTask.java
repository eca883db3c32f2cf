/*
 * Restores one vault item to its original location on a background thread; on success it drops the
 * item from the stored vault and deletes the saved copy. It is started with AsyncTask.execute, so
 * every UI change goes through handler, which was created on the main thread.
 * RemovedItemUpdateTask updates the list and DialogDismissTask closes the progress dialog. The
 * dismiss is posted in finally, so the dialog closes whether the restore succeeded, returned false
 * or threw.
 */
package app.vault.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.app.protector.locker.pro.R;

import java.util.List;

import app.callback.DialogDismissTask;
import app.core.AppUtils;
import app.core.MediaFiles;
import app.prefs.PreferenceStore;
import app.vault.model.VaultItem;

public final class RestoreVaultItemTask implements Runnable {

    public final VaultItemsAdapter host;
    public final int position;
    /**
     * Must belong to the main thread, because the posted tasks touch views and the adapter.
     */
    public final Handler handler;

    public final ProgressDialog dialog;

    @Override
    public final void run() {
        final Context context = host.context;
        final List<VaultItem> items = host.items;

        try {
            // Read by index on the worker thread; an index no longer in the list throws and is
            // reported by the catch.
            final VaultItem item = items.get(position);

            // The vault entry is dropped only once the file has been restored
            if (MediaFiles.restoreFromVault(context, item.savedName, item.getSavedAbsolutePath(context))) {
                // Runs only when restoreFromVault returns true. On false nothing changes and no
                // message is shown; only the dialog closes.
                PreferenceStore.getInstance(context).removeVaultItem(item);
                // The list still holds the item at this index, because its removal is deferred to
                // the posted task.
                host.deleteSavedFile(items.get(position).savedName);

                // The posted task removes the list entry on the main thread, then updates the UI
                // from the shortened list.
                handler.post(new RemovedItemUpdateTask(host, position));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // The worker thread cannot show a Toast directly, so it goes through the main-thread
            // helper.
            AppUtils.showToastOnMainThread(R.string.error_unknown, context, false);
        } finally {
            // The second argument differs between callers (4 here, 2 and 3 in
            // ShareOrDeleteVaultItemTask) and is passed through unchanged.
            handler.post(new DialogDismissTask(dialog, 4));
        }
    }

    public RestoreVaultItemTask(VaultItemsAdapter host, int position, Handler handler, ProgressDialog dialog) {
        this.host = host;
        this.position = position;
        this.handler = handler;
        this.dialog = dialog;
    }
}
