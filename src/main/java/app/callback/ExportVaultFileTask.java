/*
 * Runnable whose kind picks one of two jobs for the vault item screen. Kind 0 copies the item's
 * stored file out of the app's private mediaDir into a temp file in the public Documents folder
 * and records it in the activity's tempFile. It then hands the viewer launch, through the
 * FileProvider and the activity's intentLauncher, to the UI thread. Any other kind dismisses the
 * dialog and finishes the activity; RestoreViewedVaultItemTask uses kind 1 as its closing step.
 */
package app.callback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.core.AppUtils;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import java.io.File;
import java.net.URLConnection;

public final class ExportVaultFileTask implements Runnable {
    public final int kind;
    public final VaultItemViewActivity activity;
    public final ProgressDialog dialog;

    public ExportVaultFileTask(VaultItemViewActivity vaultItemViewActivity, ProgressDialog progressDialog, int kind) {
        this.kind = kind;
        this.activity = vaultItemViewActivity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VaultItemViewActivity vaultItemViewActivity = this.activity;
                // The temp file takes mediaFileName as its suffix, so its name keeps the extension
                // that guessContentTypeFromName reads below. The same File is stored in tempFile
                // so the UI-thread code can build its URI.
                try {
                    // Copy the stored media into a temp file in the public Documents folder
                    VaultItemViewActivity.copyFile(new File(vaultItemViewActivity.getDir("mediaDir", 0), vaultItemViewActivity.mediaFileName),
                            vaultItemViewActivity.tempFile = File.createTempFile("255886_", vaultItemViewActivity.mediaFileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)));
                    vaultItemViewActivity.runOnUiThread(() -> {
                        // Opens the copy with a viewer app, which may read it through the provider.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The authority is the package name plus .fileprovider, so a provider with
                        // that exact authority and a path covering Documents must be declared, or
                        // getUriForFile throws.
                        intent.setDataAndType(FileProvider.getUriForFile(vaultItemViewActivity, vaultItemViewActivity.getPackageName() + ".fileprovider", vaultItemViewActivity.tempFile),
                                URLConnection.guessContentTypeFromName(vaultItemViewActivity.mediaFileName));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        vaultItemViewActivity.intentLauncher.launch(intent);
                    });
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToastOnMainThread(R.string.error_unknown, vaultItemViewActivity, true);
                    return;
                } finally {
                    // Runs after either return, so the dismiss is queued on the UI thread whether
                    // the copy succeeded or failed. On success it is queued after the viewer
                    // launch.
                    vaultItemViewActivity.runOnUiThread(new DialogDismissTask(this.dialog, 0));
                }
            case 1:
                VaultItemViewActivity vaultItemViewActivity2 = this.activity;
                this.dialog.dismiss();
                vaultItemViewActivity2.finish();
                return;
            default:
                VaultItemViewActivity vaultItemViewActivity3 = this.activity;
                this.dialog.dismiss();
                vaultItemViewActivity3.finish();
                return;
        }
    }
}
