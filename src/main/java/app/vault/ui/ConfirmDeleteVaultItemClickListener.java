/*
 * Shows a yes/no dialog before deleting a vault item. Yes starts
 * StartDeleteVaultItemDialogListener with this adapter and position; no closes the dialog without
 * acting.
 */
package app.vault.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;

public final class ConfirmDeleteVaultItemClickListener implements View.OnClickListener{

    public final VaultItemsAdapter host;
    public final int position;

    @Override
    public final void onClick(View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
        builder.setTitle(null);
        builder.setMessage(host.context.getString(R.string.should_delete_file_permanently));
        // Only the index is forwarded; the item itself is looked up from host.items later, on the
        // worker thread.
        builder.setPositiveButton(R.string.yes, new StartDeleteVaultItemDialogListener(host, position));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    public ConfirmDeleteVaultItemClickListener(VaultItemsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }
}
