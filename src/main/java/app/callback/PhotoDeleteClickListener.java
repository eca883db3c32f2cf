/*
 * Handles clicks in the intruder photo viewer: action 0 asks for confirmation before permanently
 * deleting the shown photo, and any other action closes the viewer. The image path is read when
 * the click happens, so the dialog acts on whichever image the activity held at that moment.
 */
package app.callback;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

public final class PhotoDeleteClickListener implements View.OnClickListener {

    public final int action;
    public final IntrudersPhotoViewActivity activity;

    public PhotoDeleteClickListener(IntrudersPhotoViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                IntrudersPhotoViewActivity activity = this.activity;
                String filePath = activity.imagePath;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(null);
                builder.setMessage(activity.getString(R.string.should_delete_file_permanently));

                // Only yes has a listener, and it receives the captured path; no just dismisses
                // the dialog.
                SavedPhotoDialogListener listener = new SavedPhotoDialogListener(activity, filePath);
                builder.setPositiveButton(R.string.yes, listener);

                DialogInterface.OnClickListener listener2 = null;
                builder.setNegativeButton(R.string.no, listener2);

                builder.show();
                break;
            }

            default: {
                IntrudersPhotoViewActivity activity = this.activity;

                activity.finish();
                break;
            }
        }
    }
}
