/*
 * Imports a file picked through a content URI into the vault's private storage. The constructor
 * first works out a name: the provider's display name, or else a timestamp plus the extension of
 * the URI's MIME type. It then inserts "_lock" and adds "_copy" until no stored vault item has
 * that name. copyToPrivateStorage streams the content into the mediaDir directory under that name,
 * and an empty fileName means no usable name was found.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.app.protector.locker.pro.activities.VaultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.prefs.PreferenceStore;
import app.vault.model.VaultItem;

public final class VaultFileImporter {
   public final Context context;
   public Uri sourceUri;
   public String fileName = "";

   public VaultFileImporter(VaultActivity context, Uri uri) {
      this.context = context;
      this.sourceUri = uri;
      ContentResolver resolver = context.getContentResolver();
      Cursor cursor = null;
      String displayName;
      try {
         String[] queryParams = new String[]{"_display_name"};
         cursor = resolver.query(uri, queryParams, (String)null, (String[])null, (String)null);
         // A null cursor makes moveToFirst throw, and the catch below turns that into a null name.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            displayName = cursor.getString(0);
         } else {
            displayName = null;
         }
      } catch (Exception e) {
         Log.w("DocumentFile", "Failed query: " + e);
         displayName = null;
      } finally {
         if (cursor != null) {
            try {
               cursor.close();
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
            }
         }
      }

      // Fall back to reading the name column by its index
      if (displayName == null || displayName.isEmpty()) {
         cursor = null;
         try {
            String[] projection = new String[]{"_display_name"};
            cursor = context.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
            if (cursor != null && cursor.moveToFirst()) {
               // getColumnIndexOrThrow throws when the provider lacks the column, and the catch
               // then sets the name to "".
               displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
            } else {
               displayName = "";
            }
         } catch (Exception e) {
            e.printStackTrace();
            displayName = "";
         } finally {
            if (cursor != null) {
               cursor.close();
            }
         }
      }

      if (displayName != null) {
         // Keeps only the last path segment, so "dir/cat.jpg" becomes "cat.jpg".
         displayName = new File(displayName).getName();
      }

      this.fileName = displayName;
      // Without a usable name, build one from the date and the MIME type's extension
      if (displayName == null || displayName.isEmpty() || !this.fileName.contains(".")) {
         this.fileName = "";
         String mimeType = context.getContentResolver().getType(uri);
         String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
         // hh is the 12-hour clock, so a morning and an evening import at the same minute and
         // second get the same stamp; makeUniqueName separates them once the first is stored.
         String timeStamp = DateFormat.format("dd_MM_yyyy_hh_mm_ss", new Date()).toString();
         // With an unknown MIME type, fileName stays "" and copyToPrivateStorage refuses the
         // import.
         if (extension != null) {
            this.fileName = timeStamp + "." + extension;
         }
      }

      if (!this.fileName.isEmpty()) {
         // Example: "cat.jpg" becomes "cat_lock.jpg".
         this.fileName = AppUtils.insertBeforeExtension(this.fileName, "_lock");
         this.makeUniqueName();
      }
   }

   /**
    * Compares fileName with each stored VaultItem's savedName and inserts "_copy" at the first
    * match. It then calls itself so the new name is checked again. Example: with "cat_lock.jpg"
    * and "cat_lock_copy.jpg" stored, the result is "cat_lock_copy_copy.jpg". With no stored items
    * the name is unchanged, and fileName must contain a dot.
    */
   public final void makeUniqueName() {
      String originalName = this.fileName;
      Context context = this.context;
      PreferenceStore store = PreferenceStore.getInstance(context);
      ArrayList items = store.getVaultItems();
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         VaultItem item = (VaultItem)iterator.next();
         if (item.savedName.equals(this.fileName)) {
            this.fileName = AppUtils.insertBeforeExtension(this.fileName, "_copy");
            break;
         }
      }

      // Repeat until no stored item has the same name
      if (!originalName.equals(this.fileName)) {
         this.makeUniqueName();
      }
   }

   /**
    * Returns true only when every byte was copied. It returns false for an empty name, a null
    * input stream, a target outside mediaDir, or an IOException, and it overwrites an existing
    * file of the same name.
    */
   public final boolean copyToPrivateStorage() {
      Context context = this.context;
      boolean empty = this.fileName.isEmpty();
      if (empty) {
         return false;
      } else {
         InputStream input = null;
         OutputStream output = null;
         try {
            ContentResolver resolver = context.getContentResolver();
            Uri source = this.sourceUri;
            if ((input = resolver.openInputStream(source)) != null) {
               File dir = context.getDir("mediaDir", 0);
               File target = new File(dir, this.fileName);
               // Canonical paths resolve ".." and links, so a name such as ".." whose target is
               // not directly inside mediaDir is refused.
               File targetParent = target.getCanonicalFile().getParentFile();
               if (targetParent == null || !targetParent.equals(dir.getCanonicalFile())) {
                  input.close();
                  return false;
               }

               output = new FileOutputStream(target);
               byte[] buffer = new byte[4096];

               while(true) {
                  int read = input.read(buffer);
                  // Only -1 ends this loop; a zero-length read just repeats.
                  if (read == -1) {
                     break;
                  }

                  output.write(buffer, 0, read);
               }

               input.close();
               output.close();
               return true;
            }
         } catch (IOException e) {
            Log.e("FAILED_TO_SAVE", "Failed to save image", e);
         } finally {
            MediaFiles.closeStreams(input, output);
         }

         return false;
      }
   }
}
