/*
 * Asks for confirmation before an intruder photo is deleted. The yes button hands the same
 * adapter, path and position to ConfirmDeletePhotoDialogListener, which performs the removal. No
 * has a null listener, so it only closes the dialog.
 */
package app.vault.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;

public final class ConfirmDeletePhotoClickListener implements View.OnClickListener {

    public final IntrudersPhotoAdapter parent;

    public final String path;
    public final int position;

    @Override
    public final void onClick(View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(parent.context);
        builder.setTitle(null);
        builder.setMessage(parent.context.getString(R.string.should_delete_file_permanently));
        // Position is the one captured when the row was bound and is passed on unchanged to the
        // deletion step.
        builder.setPositiveButton(R.string.yes, new ConfirmDeletePhotoDialogListener(parent, path, position));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    public ConfirmDeletePhotoClickListener(IntrudersPhotoAdapter parent, String path, int position) {
        this.parent = parent;
        this.path = path;
        this.position = position;
    }
}
