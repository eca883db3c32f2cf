package app.vault.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.app.protector.locker.pro.R;

/**
 * Asks before permanently deleting an intruder photo; only the positive button runs the deletion,
 * and "no" just closes the dialog.
 */
public final class ConfirmDeletePhotoClickListener implements View.OnClickListener {

    public final IntrudersPhotoAdapter parent;

    public final String path;
    public final int position;

    @Override
    public final void onClick(View v) {
        final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(parent.context);
        final AlertController.b_2 params = builder.a;
        params.e = null;
        params.g = parent.context.getString(R.string.should_delete_file_permanently);
        builder.c(R.string.yes, new ConfirmDeletePhotoDialogListener(parent, path, position));
        builder.b(R.string.no, null);
        builder.d();
    }

    public ConfirmDeletePhotoClickListener(IntrudersPhotoAdapter parent, String path, int position) {
        this.parent = parent;
        this.path = path;
        this.position = position;
    }
}
