/*
 * Shows a yes/no dialog before a vault item is restored. Yes hands the adapter and position to
 * StartRestoreVaultItemDialogListener, which starts the background restore; no only dismisses.
 */
package app.vault.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;

public final class ConfirmRestoreVaultItemClickListener implements View.OnClickListener {

    public final VaultItemsAdapter host;
    public final int position;

    @Override
    public final void onClick(View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
        builder.setTitle(null);
        builder.setMessage(host.context.getString(R.string.should_restore_file));
        // The item is resolved later by index from host.items inside RestoreVaultItemTask.
        builder.setPositiveButton(R.string.yes, new StartRestoreVaultItemDialogListener(host, position));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    public ConfirmRestoreVaultItemClickListener(VaultItemsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }
}
