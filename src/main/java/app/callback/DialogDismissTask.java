/*
 * Runnable that dismisses a progress dialog. ExportVaultFileTask queues it on the UI thread after
 * its export attempt, whether or not that attempt threw.
 */
package app.callback;

import android.app.ProgressDialog;

public final class DialogDismissTask implements Runnable {
    public final int kind;
    public final ProgressDialog dialog;

    public DialogDismissTask(ProgressDialog progressDialog, int kind) {
        this.kind = kind;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        // Every case, default included, does the same dismiss, so the kind value has no effect on
        // the outcome.
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
