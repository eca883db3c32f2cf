/*
 * Runnable that dismisses a progress dialog and then finishes the vault item screen.
 * DeleteViewedVaultItemTask posts it through its handler once a delete attempt ends, successful or
 * not.
 */
package app.callback;

import android.app.ProgressDialog;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class DismissAndFinishTask implements Runnable {
    public final int kind;
    public final VaultItemViewActivity activity;
    public final ProgressDialog dialog;

    public DismissAndFinishTask(VaultItemViewActivity vaultItemViewActivity, ProgressDialog progressDialog, int kind) {
        this.kind = kind;
        this.activity = vaultItemViewActivity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so kind only decides which branch runs.
        switch (this.kind) {
            case 0:
                VaultItemViewActivity vaultItemViewActivity = this.activity;
                this.dialog.dismiss();
                vaultItemViewActivity.finish();
                return;
            default:
                VaultItemViewActivity vaultItemViewActivity2 = this.activity;
                this.dialog.dismiss();
                vaultItemViewActivity2.finish();
                return;
        }
    }
}
