package app.callback;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;
import app.prefs.PreferenceStore;

/**
 * Confirm handler for the intruder photo viewer. It records the photo key and then closes the
 * viewer.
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
        int i2 = IntrudersPhotoViewActivity.DEFAULT_RESULT;
        IntrudersPhotoViewActivity intrudersPhotoViewActivity = this.activity;
        intrudersPhotoViewActivity.getClass();
        // Adds the key under "saved_photo_key" before finish(), so the stored value is already
        // there when the activity closes.
        PreferenceStore.getInstance(intrudersPhotoViewActivity).addValue("saved_photo_key", this.photoKey);
        intrudersPhotoViewActivity.finish();
    }
}
