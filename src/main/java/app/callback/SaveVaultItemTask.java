package app.callback;

import android.app.ProgressDialog;
import android.os.Handler;

import app.core.AppUtils;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

/**
 * Records the current vault item in preferences, removes its internal copy and closes the
 * activity, always dismissing the dialog afterwards via the handler.
 */
public final class SaveVaultItemTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final Handler handler;
    public final ProgressDialog dialog;

    public SaveVaultItemTask(VaultItemViewActivity vaultItemViewActivity, Handler handler, ProgressDialog progressDialog) {
        this.activity = vaultItemViewActivity;
        this.handler = handler;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        vaultItemViewActivity.getClass();
        try {
            // A null field throws on replace and lands in the catch, so nothing is stored and the
            // internal file is kept.
            String str = vaultItemViewActivity.vaultId;
            String str2 = vaultItemViewActivity.initAbsolutePath;
            String str3 = vaultItemViewActivity.initRelativePath;
            String str4 = vaultItemViewActivity.mediaFileName;
            // Fields are joined with "₱", so any "₱" inside them is replaced first
            PreferenceStore.getInstance(vaultItemViewActivity).putString("saved_vault_item_key", str.replace("₱", "P") + "₱" + str2.replace("₱", "P") + "₱" + str3.replace("₱", "P") + "₱" + str4.replace("₱", "P"));
            // Deletion comes after the key is stored, so a failure to store leaves the internal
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
