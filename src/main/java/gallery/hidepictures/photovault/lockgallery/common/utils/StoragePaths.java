/*
 * Builds the app's storage paths from the primary external storage root, which is read once when
 * the class loads, and deletes single files without throwing.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.os.Environment;

import app.util3.SdkChecks;

import java.io.File;

public final class StoragePaths {
   public static final String externalRoot;

   static {
      Environment.getExternalStorageDirectory().getAbsolutePath();
      File root = Environment.getExternalStorageDirectory();
      externalRoot = root.getAbsolutePath();
   }

   public static String getHiddenVideoDir() {
      // For a root of /sdcard this gives /sdcard/.xgvideohider; the leading dot marks the folder
      // as hidden by file-name convention.
      return externalRoot + "/.xgvideohider";
   }

   /**
    * The app's hidden folder on the primary storage: the vault (".private") lives in it, and from
    * Android 11 on the recycle bin too.
    */
   public static String getBaseExternalStoragePrivateDirPath() {
      return getHiddenVideoDir();
   }

   public static String getPicturesDir() {
      // From Android 11 this returns the public Pictures folder; before that, the storage root
      // itself.
      if (SdkChecks.isAndroid11OrLater()) {
         return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
      } else {
         return Environment.getExternalStorageDirectory().getAbsolutePath();
      }
   }

   /**
    * Returns true when the file was deleted or did not exist, and false when the delete fails or
    * throws. A non-empty directory is not removed by File.delete, so it gives false.
    */
   public static boolean deleteQuietly(String path) {
      boolean result;
      try {
         File file = new File(path);
         boolean deleted;
         if (file.exists()) {
            deleted = file.delete();
         } else {
            deleted = true;
         }

         result = deleted;
      } catch (Exception e) {
         e.printStackTrace();
         result = false;
      }

      return result;
   }
}
