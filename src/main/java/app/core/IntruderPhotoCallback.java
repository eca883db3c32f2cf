/*
 * Receives the JPEG bytes from IntruderCamera.capture and frees the camera first. It then writes
 * the picture into the app's private files directory under a name built from the current time. The
 * file's path is recorded in the owner and in PreferenceStore's "saved_photo_key" set.
 */
package app.core;

import android.content.Context;
import android.hardware.Camera;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import app.prefs.PreferenceStore;

public final class IntruderPhotoCallback implements Camera.PictureCallback {
   public final IntruderCamera owner;

   @Override
   public final void onPictureTaken(byte[] data, Camera camera) {
      IntruderCamera owner = this.owner;
      // Released before the write, so the camera is free even if saving fails.
      owner.releaseCamera();
      // Names change only once per second, so two photos taken within the same second share a name
      // and the later write replaces the earlier file.
      String timeFormat = DateFormat.format("dd_MM_yyyy_HH_mm_ss", new Date()).toString();
      Context context = owner.context;
      String fileName = timeFormat + ".jpg";
      File photoFile = new File(context.getFilesDir(), fileName);

      try (OutputStream fos = new FileOutputStream(photoFile)) {
         fos.write(data);
         owner.lastPhotoPath = photoFile.getAbsolutePath();
         // The path is added to the saved list only after the write succeeds.
         PreferenceStore.getInstance(context).addToSet("saved_photo_key", owner.lastPhotoPath);
         Log.d("i", "Intruders photo path: " + owner.lastPhotoPath);
      } catch (IOException e) {
         Log.e("i", "Exception occurred while saving picture to external storage ", e);
      }
   }

   public IntruderPhotoCallback(IntruderCamera owner) {
      this.owner = owner;
   }
}
