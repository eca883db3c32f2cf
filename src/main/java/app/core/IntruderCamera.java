/*
 * Takes one picture with the front camera without a visible preview. prepare opens the camera and
 * starts a preview on an off-screen texture, and capture requests the picture.
 * IntruderPhotoCallback then saves it and calls releaseCamera. The camera field is volatile
 * because these steps can run on different threads, and lastPhotoPath stays "" until a photo is
 * saved.
 */
package app.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

public final class IntruderCamera {
   public final Context context;
   public volatile Camera camera;
   public String lastPhotoPath = "";

   public IntruderCamera(Context context) {
      this.context = context;
   }

   /** Opens the front camera with a preview on an off-screen texture; runs off the main thread. */
   public final void prepare() {
      try {
         Camera.CameraInfo info = new Camera.CameraInfo();
         // Stops at the first front-facing camera. With none, camera stays null and a later
         // capture does nothing.
         for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
               camera = Camera.open(i);
               // The camera needs a started preview before takePicture; the SurfaceTexture keeps
               // that preview off screen.
               camera.setPreviewTexture(new SurfaceTexture(0));
               camera.startPreview();
            }
         }
      } catch (Exception e) {
         Log.d("i", "Exception when open camera: " + e.getMessage());
         // Releasing here frees the camera when opening or starting the preview fails part way.
         releaseCamera();
      }
   }

   /** IntruderPhotoCallback saves the picture and releases the camera. */
   public final void capture() {
      try {
         Camera camera = this.camera;
         if (camera != null) {
            camera.takePicture(null, null, new IntruderPhotoCallback(this));
         }
      } catch (Exception e) {
         Log.d("i", "Exception when take picture: " + e.getMessage());
         releaseCamera();
      }
   }

   public final void releaseCamera() {
      try {
         Camera camera = this.camera;
         if (camera != null) {
            camera.stopPreview();
            camera = this.camera;
            camera.release();
            // Clearing the field lets a later prepare open the camera again and makes repeated
            // releases do nothing.
            this.camera = null;
         }
      } catch (Exception e) {
         StringBuilder builder = new StringBuilder("Exception when stop camera: ");
         builder.append(e.getMessage());
         String message = builder.toString();
         Log.d("i", message);
      }
   }
}
