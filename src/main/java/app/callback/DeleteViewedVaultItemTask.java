package app.callback;

import android.app.ProgressDialog;
import android.os.Handler;

import app.core.AppUtils;
import app.prefs.PreferenceStore;
import app.vault.model.VaultItem;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

/**
 * Removes the current vault item's record from preferences and its internal copy and closes the
 * activity, always dismissing the dialog afterwards via the handler.
 */
public final class DeleteViewedVaultItemTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final Handler handler;
    /**
     * Never dismissed in run itself; only the task posted on the handler receives it.
     */
    public final ProgressDialog dialog;

    public DeleteViewedVaultItemTask(VaultItemViewActivity vaultItemViewActivity, Handler handler, ProgressDialog progressDialog) {
        this.activity = vaultItemViewActivity;
        this.handler = handler;
        this.dialog = progressDialog;
    }

    /**
     * UI work goes through showToastOnMainThread and the handler, so run may be called off the
     * main thread.
     */
    @Override
    public final void run() {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        try {
            String str = vaultItemViewActivity.vaultId;
            String str2 = vaultItemViewActivity.initAbsolutePath;
            String str3 = vaultItemViewActivity.initRelativePath;
            String str4 = vaultItemViewActivity.mediaFileName;
            // removeVaultItem matches only by vaultId, so the three path and name fields do not
            // affect which record goes, and every record with that id is removed.
            PreferenceStore.getInstance(vaultItemViewActivity).removeVaultItem(new VaultItem(str, str2, str3, str4));
            // Deletion comes after the record is removed, so a failure there leaves the internal
            // file in place.
            vaultItemViewActivity.deleteFromInternal(vaultItemViewActivity.mediaFileName);
            vaultItemViewActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToastOnMainThread(R.string.error_unknown, vaultItemViewActivity, false);
        } finally {
            // Posted in finally so the dialog is dismissed and the activity finished even when
            // saving failed.
            this.handler.post(new DismissAndFinishTask(vaultItemViewActivity, this.dialog, 1));
        }
    }
}
