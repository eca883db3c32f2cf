package app.vault.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.app.protector.locker.pro.R;

/**
 * Confirms restoring the vault item at position to its original location; "no" just closes the
 * dialog.
 */
public final class ConfirmRestoreVaultItemClickListener implements View.OnClickListener {

    public final VaultItemsAdapter host;
    public final int position;

    @Override
    public final void onClick(View v) {
        final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(host.context);
        final AlertController.b_2 params = builder.a;
        params.e = null;
        params.g = host.context.getString(R.string.should_restore_file);
        builder.c(R.string.yes, new StartRestoreVaultItemDialogListener(host, position));
        builder.b(R.string.no, null);
        builder.d();
    }

    public ConfirmRestoreVaultItemClickListener(VaultItemsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }
}
