/*
 * Copies files out of app storage, either into a public external directory (saving photos,
 * restoring vault items) or into the cache for sharing through a FileProvider URI. saveMediaFile
 * makes the copy with one retry in a fallback directory and reports the outcome with toasts posted
 * to the main looper. shareFile copies into cache/media and opens a share chooser. Both close
 * their streams again in finally through closeStreams; closing a file stream that is already
 * closed has no effect.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.app.protector.locker.pro.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.UUID;

public final class MediaFiles {
   /**
    * destDirType is a path under the shared storage root, such as Pictures/AppLock. Returns true
    * only when the whole copy finished, either there or on the retry in secondaryDirType.
    */
   public static boolean saveMediaFile(Context context, String fileName, String sourcePath, String destDirType, String secondaryDirType) {
      File sourceFile = new File(sourcePath);
      String dirPath = Environment.getExternalStoragePublicDirectory(destDirType).getAbsolutePath();
      boolean success = false;
      InputStream input = null;
      OutputStream output = null;

      try {
         File destDir = new File(dirPath);
         if (!destDir.exists()) {
            // mkdir creates only the last path segment. If the parent is missing, the
            // FileOutputStream below throws and the retry path starts.
            destDir.mkdir();
         }

         File destFile = new File(dirPath, fileName);
         input = new FileInputStream(sourceFile);
         output = new FileOutputStream(destFile);
         byte[] buffer = new byte[4096];

         while(true) {
            int read;
            // The copy ends when a read returns 0 or -1; with a non-empty buffer, FileInputStream
            // returns -1 only at end of file.
            if ((read = input.read(buffer)) <= 0) {
               input.close();
               output.close();
               Log.v("", "Media file saved successfully.");
               success = true;
               new MediaFileScanner(context, dirPath + File.separator + fileName);
               // The message is the saved_to text followed by the relative path, e.g.
               // 'DCIM/Vault/cat.jpg'.
               String message = context.getString(R.string.saved_to) + " '" + destDirType + File.separator + fileName + "'";
               Looper mainLooper = Looper.getMainLooper();
               (new Handler(mainLooper)).post(new MessageToastTask(context, message, true));
               break;
            }

            output.write(buffer, 0, read);
         }
      } catch (Exception e) {
         // Retry once in the secondary directory under a slightly changed name
         if (secondaryDirType != null && !secondaryDirType.isEmpty()) {
            // Example: "cat.jpg" becomes "cat_" plus the first four characters of a random UUID
            // plus ".jpg". The recursive call passes "" as its secondary directory, so there is at
            // most one retry, and a failed retry shows the error toast.
            String newName = AppUtils.insertBeforeExtension(fileName, "_" + UUID.randomUUID().toString().substring(0, 4));
            success = saveMediaFile(context, newName, sourcePath, secondaryDirType, "");
         } else {
            e.printStackTrace();
            AppUtils.showToastOnMainThread(R.string.error_failed_to_save_file, context, false);
         }
      } finally {
         closeStreams(input, output);
      }

      // After a retry, success holds the retry's result.
      return success;
   }

   /**
    * Saves into Pictures/AppLock with no fallback directory and ignores the result.
    */
   public static void saveToPictures(Context context, String fileName, String sourcePath) {
      String picturesDir = Environment.DIRECTORY_PICTURES + File.separator + "AppLock";
      saveMediaFile(context, fileName, sourcePath, picturesDir, "");
   }

   /**
    * Tries DCIM/Vault first, then Documents/Vault under a suffixed name.
    */
   public static boolean restoreFromVault(Context context, String fileName, String sourcePath) {
      String vaultDir = Environment.DIRECTORY_DCIM + File.separator + "Vault";
      String documentsVaultDir = Environment.DIRECTORY_DOCUMENTS + File.separator + "Vault";
      return saveMediaFile(context, fileName, sourcePath, vaultDir, documentsVaultDir);
   }
   
   /**
    * Copies the file into cache/media under its own name, replacing any earlier copy, so the
    * FileProvider with authority packageName + ".fileprovider" can serve it. If getUriForFile
    * cannot map that directory, it throws and the error toast is shown.
    */
   public static void shareFile(Context context, String filePath) {
      InputStream input = null;
      OutputStream output = null;
      try {
         String[] filePathSplit = filePath.split("/");
         // The name is the text after the last "/": "a/b/c.mp4" gives "c.mp4".
         String fileName = filePathSplit[filePathSplit.length - 1];
         File cacheDir = new File(context.getCacheDir(), "media");
         cacheDir.mkdirs();
         File sourceFile = new File(filePath);
         File cachedFile = new File(cacheDir, fileName);
         input = new FileInputStream(sourceFile);
         output = new FileOutputStream(cachedFile);
         byte[] buffer = new byte[1024];

         while(true) {
            int read;
            if ((read = input.read(buffer)) <= 0) {
               input.close();
               output.close();
               String authority = context.getPackageName() + ".fileprovider";
               Uri contentUri = FileProvider.getUriForFile(context, authority, cachedFile);
               StrictMode.VmPolicy policy = (new StrictMode.VmPolicy.Builder()).build();
               StrictMode.setVmPolicy(policy);
               Intent shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.putExtra("android.intent.extra.STREAM", contentUri);
               shareIntent.addFlags(1);
               shareIntent.addFlags(2);
               // The MIME type comes from the extension map first, then from URLConnection's guess
               // by name; if both fail, the type is set to null.
               String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
               String mimeType;
               if (extension != null) {
                  mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
               } else {
                  mimeType = null;
               }

               String type;
               if (mimeType != null) {
                  type = mimeType;
               } else {
                  type = URLConnection.guessContentTypeFromName(filePath);
               }

               shareIntent.setType(type);
               // A null title leaves the chooser's title to the system.
               Intent chooser = Intent.createChooser(shareIntent, (CharSequence)null);
               context.startActivity(chooser);
               break;
            }

            output.write(buffer, 0, read);
         }
      } catch (Exception e) {
         e.printStackTrace();
         AppUtils.showToastOnMainThread(R.string.error_unknown, context, false);
      } finally {
         closeStreams(input, output);
      }

   }

   /** Closes each stream that was opened; a failure to close is ignored. */
   static void closeStreams(Closeable... streams) {
      for (Closeable stream : streams) {
         try {
            if (stream != null) {
               stream.close();
            }
         } catch (IOException ignored) {
         }
      }
   }
}
