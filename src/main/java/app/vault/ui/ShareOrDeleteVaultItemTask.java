/*
 * Background job for a vault item, chosen by mode: 0 shares the saved file, and any other value
 * deletes the item. Both branches read the item by index from host.items on the worker thread.
 * They report failures through a main-thread toast and always post DialogDismissTask to the
 * main-thread handler to close the progress dialog. The delete branch also posts
 * RemovedItemUpdateTask, which removes the list entry on the main thread.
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

public final class ShareOrDeleteVaultItemTask implements Runnable {

    /**
     * Set by the callers: ShareVaultItemClickListener passes 0 and
     * StartDeleteVaultItemDialogListener passes 1.
     */
    public final int               mode;
    public final VaultItemsAdapter host;
    public final int               position;
    public final Handler           handler;

    public final ProgressDialog dialog;

    @Override
    public final void run() {
        switch (mode) {
            // Share only reads the item; nothing in the vault or the list is changed.
            case 0:
                final Context context1 = host.context;

                try {
                    final List<VaultItem> items = host.items;
                    final VaultItem item = items.get(position);
                    // Shares the saved (vault) copy, resolved to an absolute path with the
                    // context.
                    MediaFiles.shareFile(context1, item.getSavedAbsolutePath(context1));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    AppUtils.showToastOnMainThread(R.string.error_unknown, context1, false);
                } finally {
                    // Posted in finally, so the dialog closes even when the lookup or the share
                    // throws.
                    handler.post(new DialogDismissTask(dialog, 2));
                }

                return;
            // Any mode other than 0 deletes.
            default:
                final Context context2 = host.context;
                final List<VaultItem> items = host.items;

                try {
                    // The stored vault entry goes first. If deleteSavedFile then throws, the entry
                    // is already gone while the list row stays until the next reload.
                    PreferenceStore.getInstance(context2).removeVaultItem(items.get(position));
                    // Same index as the line above; the list is unchanged here because removal is
                    // deferred to the posted task.
                    host.deleteSavedFile(items.get(position).savedName);
                    // The list entry is removed by the posted task, on the main thread with the
                    // adapter's notification.
                    handler.post(new RemovedItemUpdateTask(host, position));

                } catch (Exception e2) {
                    e2.printStackTrace();
                    AppUtils.showToastOnMainThread(R.string.error_unknown, context2, false);
                } finally {
                    // A different code from the share branch (3 versus 2), passed unchanged to
                    // DialogDismissTask.
                    handler.post(new DialogDismissTask(dialog, 3));
                }
        }
    }

    public ShareOrDeleteVaultItemTask(VaultItemsAdapter host, int position, Handler handler, ProgressDialog dialog,
                                      int mode) {
        this.mode = mode;
        this.host = host;
        this.position = position;
        this.handler = handler;
        this.dialog = dialog;
    }
}
