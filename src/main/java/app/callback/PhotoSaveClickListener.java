/*
 * Holds the photo viewer and a target file name. On each click it passes both to
 * MediaFiles.saveToPictures, with the viewer's current image path as the source, so the saved copy
 * is taken from whatever image is shown at click time.
 */
package app.callback;

import android.view.View;

import app.core.MediaFiles;
import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

public final class PhotoSaveClickListener implements View.OnClickListener {

    public final IntrudersPhotoViewActivity activity;
    public final String fileName;

    public PhotoSaveClickListener(IntrudersPhotoViewActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View v) {
        IntrudersPhotoViewActivity photoActivity = activity;
        // The file comes from the activity's current image; fileName names the saved copy.
        String filePath = photoActivity.imagePath;

        MediaFiles.saveToPictures(photoActivity, fileName, filePath);
    }

}
