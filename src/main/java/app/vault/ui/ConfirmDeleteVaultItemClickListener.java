package app.vault.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.app.protector.locker.pro.R;

/**
 * Confirms permanent deletion of the vault item at position; only "yes" starts the background
 * delete.
 */
public final class ConfirmDeleteVaultItemClickListener implements View.OnClickListener{

    public final VaultItemsAdapter host;
    public final int position;

    @Override
    public final void onClick(View v) {
        final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(host.context);
        final AlertController.b_2 params = builder.a;
        params.e = null;
        params.g = host.context.getString(R.string.should_delete_file_permanently);
        builder.c(R.string.yes, new StartDeleteVaultItemDialogListener(host, position));
        builder.b(R.string.no, null);
        builder.d();
    }

    public ConfirmDeleteVaultItemClickListener(VaultItemsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }
}
