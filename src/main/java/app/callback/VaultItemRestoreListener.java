/*
 * Click handler on the vault item screen: action 0 asks whether to restore the file, and any other
 * action closes the screen.
 */
package app.callback;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemRestoreListener implements View.OnClickListener {
    public final int action;
    public final VaultItemViewActivity activity;

    public VaultItemRestoreListener(VaultItemViewActivity vaultItemViewActivity, int i) {
        this.action = i;
        this.activity = vaultItemViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VaultItemViewActivity vaultItemViewActivity = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(vaultItemViewActivity);
                builder.setTitle(null);
                builder.setMessage(vaultItemViewActivity.getString(R.string.should_restore_file));
                // Yes passes control to ActivityDialogClickListener with action 2. No has a null
                // listener, so it only closes the dialog.
                builder.setPositiveButton(R.string.yes, new ActivityDialogClickListener(vaultItemViewActivity, 2));
                builder.setNegativeButton(R.string.no, null);
                builder.show();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
