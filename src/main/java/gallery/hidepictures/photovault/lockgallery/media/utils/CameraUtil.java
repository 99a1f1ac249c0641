/*
 * Launches the system camera to take a photo into a file chosen here and returns that file's path.
 * createImageFile makes a uniquely named empty .jpg in the public Pictures directory.
 * dispatchTakePicture picks the output location (that new file, a named path on an SD card, or a
 * temp file inside a given directory), wraps it in a Uri, and starts the capture intent with
 * request code 1001.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.bramerel.edit.neweditor.StoragePathUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.intent.ActivityHelper;
import app.intent.PathUtils;
import app.errors.SqlAppender;

public final class CameraUtil {
    /**
     * File.createTempFile puts a generated number between the timestamp prefix and ".jpg" and
     * creates the empty file, so two calls in the same second still get different names. A missing
     * Pictures directory is created first; a failed mkdirs is only logged, and createTempFile then
     * throws IOException.
     */
    public static File createImageFile() throws IOException {
        String prefix = SqlAppender.concat(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), "_");
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!externalStoragePublicDirectory.exists()) {
            DebugLog.logAndSave("createImageFile,isSuccess=" + externalStoragePublicDirectory.mkdirs(), true);
        }
        return File.createTempFile(prefix, ".jpg", externalStoragePublicDirectory);
    }

    /**
     * Returns the path the camera will write to. It returns null when no activity handles the
     * capture intent, when no Uri was made, or when anything throws; the exception is printed and
     * swallowed. The result arrives under request code 1001, so the caller has to keep this path.
     */
    public static String dispatchTakePicture(Activity activity, File file) {
        String path;
        Uri captureUri;
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                Uri uri = null;
                if (file == null) {
                    File imageFile = createImageFile();
                    path = imageFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(activity, "gallery.hidepictures.photovault.lockgallery.provider", imageFile);
                    } else {
                        uri = Uri.fromFile(imageFile);
                    }
                } else {
                    String str = StoragePathUtils.rootPath;
                    // On an SD-card path no file is created here. The name is built as
                    // <dir>/<yyyyMMdd_HHmmss>_<currentTimeMillis>.jpg, and
                    // ActivityHelper.createOutputUri supplies its Uri.
                    if (StoragePathUtils.isSdCardPath(activity, file.getCanonicalPath())) {
                        path = file.getPath() + "/" + (new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + System.currentTimeMillis()) + ".jpg";
                        uri = ActivityHelper.createOutputUri(activity, path, PathUtils.getMimeType(path));
                    } else {
                        File tempFile = File.createTempFile(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", file);
                        path = tempFile.getAbsolutePath();
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(activity, "gallery.hidepictures.photovault.lockgallery.provider", tempFile);
                        } else {
                            uri = Uri.fromFile(tempFile);
                        }
                    }
                }
                captureUri = uri;
                LogUtils.info("dispatchTakePictureIntent,captureImageUri=" + captureUri);
                if (captureUri != null) {
                    // "output" is the MediaStore.EXTRA_OUTPUT key; the camera writes the full-size
                    // image to this Uri.
                    intent.putExtra("output", captureUri);
                    activity.startActivityForResult(intent, 1001);
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
