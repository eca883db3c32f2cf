package app.callback;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;
import app.prefs.PreferenceStore;

/**
 * Confirm handler for the intruder photo viewer. It removes the photo from the saved list and then
 * closes the viewer.
 */
public final class SavedPhotoDialogListener implements DialogInterface.OnClickListener {
    public final IntrudersPhotoViewActivity activity;
    public final String photoKey;

    public SavedPhotoDialogListener(IntrudersPhotoViewActivity intrudersPhotoViewActivity, String str) {
        this.activity = intrudersPhotoViewActivity;
        this.photoKey = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        IntrudersPhotoViewActivity intrudersPhotoViewActivity = this.activity;
        // Removed from "saved_photo_key" before finish(), so the list is already updated when the
        // intruders screen resumes.
        PreferenceStore.getInstance(intrudersPhotoViewActivity).removeFromSet("saved_photo_key", this.photoKey);
        intrudersPhotoViewActivity.finish();
    }
}
