package app.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

/**
 * Holds the camera used for intruder photos. releaseCamera may be called repeatedly.
 */
public final class IntruderCamera {
   public static final int DEFAULT_VALUE = 0;
   public final Context context;
   public Camera camera;
   public String lastPhotoPath = "";

   public IntruderCamera(Context context) {
      this.context = context;
   }

   public final void releaseCamera() {
      try {
         Camera camera = this.camera;
         if (camera != null) {
            // The preview must stop before release. Nulling the field makes later calls do
            // nothing.
            camera.stopPreview();
            camera = this.camera;
            camera.release();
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
