/*
 * Runnable that restores the viewed vault item to savedAbsolutePath through MediaFiles. It then
 * posts ExportVaultFileTask with kind 1 on the handler to dismiss the progress dialog and finish
 * the screen.
 */
package app.callback;

import android.app.ProgressDialog;
import android.os.Handler;

import app.core.AppUtils;
import app.core.MediaFiles;
import app.prefs.PreferenceStore;
import app.vault.model.VaultItem;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

/**
 * Like DeleteViewedVaultItemTask, but the record is removed and the internal copy deleted only
 * when restoreFromVault reports success.
 */
public final class RestoreViewedVaultItemTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final Handler handler;
    public final ProgressDialog dialog;

    public RestoreViewedVaultItemTask(VaultItemViewActivity vaultItemViewActivity, Handler handler, ProgressDialog progressDialog) {
        this.activity = vaultItemViewActivity;
        this.handler = handler;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        try {
            // These four values form the VaultItem record to remove, the same set
            // DeleteViewedVaultItemTask builds.
            String str = vaultItemViewActivity.vaultId;
            String str2 = vaultItemViewActivity.initAbsolutePath;
            String str3 = vaultItemViewActivity.initRelativePath;
            String str4 = vaultItemViewActivity.mediaFileName;
            // On a false result the record and the internal file are kept; the activity is
            // still closed in finally.
            if (MediaFiles.restoreFromVault(vaultItemViewActivity, str4, vaultItemViewActivity.savedAbsolutePath)) {
                // The record is removed before the internal file is deleted. If deletion throws,
                // the record is already gone and the error toast is shown.
                PreferenceStore.getInstance(vaultItemViewActivity).removeVaultItem(new VaultItem(str, str2, str3, str4));
                vaultItemViewActivity.deleteFromInternal(vaultItemViewActivity.mediaFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToastOnMainThread(R.string.error_unknown, vaultItemViewActivity, false);
        } finally {
            // Posted alike after success, a false result or an exception.
            this.handler.post(new ExportVaultFileTask(vaultItemViewActivity, this.dialog, 1));
        }
    }
}
