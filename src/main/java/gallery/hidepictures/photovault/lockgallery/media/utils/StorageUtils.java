/*
 * Small storage helpers: a quiet single-file delete, the directory used for pictures on the
 * current Android version, and a dot-prefixed folder under the storage root, which is read once
 * when the class loads.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.os.Environment;

import app.helpers.VersionUtils;

import java.io.File;

import app.callbacks.TextFormatter;

public final class StorageUtils {
    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Returns true when the path does not exist and File.delete's result when it does. It returns
     * false if anything throws, including for a null path.
     */
    public static boolean deleteQuietly(String str) {
        try {
            File file = new File(str);
            if (file.exists()) {
                return file.delete();
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }
    public static String getPicturesDirectory() {
        // On R and above this is the public Pictures directory; below R it is the storage root
        // itself.
        return VersionUtils.isAndroidR()
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                : Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getVideoHiddenDir() {
        return TextFormatter.appendTwoStrings(new StringBuilder(), externalRoot, "/.xgvideohider");
    }
}
