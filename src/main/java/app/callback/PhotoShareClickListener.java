package app.callback;

import android.view.View;

import app.core.MediaFiles;
import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

/**
 * Saves the intruder photo to the device's pictures.
 */
public final class PhotoShareClickListener implements View.OnClickListener {

    public final IntrudersPhotoViewActivity activity;
    public final String path;

    public PhotoShareClickListener(IntrudersPhotoViewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        IntrudersPhotoViewActivity photoActivity = activity;
        // The file comes from the activity's current image; path is passed as the second argument.
        String filePath = photoActivity.imagePath;

        String type = path;
        MediaFiles.saveToPictures(photoActivity, type, filePath);
    }

}
