/*
 * Shares one local file with another app through an ACTION_SEND intent. It checks that the path
 * names an existing file, gets a MIME type for the path, attaches the file as EXTRA_STREAM, and
 * starts the activity for result with request code 1. An empty path, a missing file or no matching
 * activity all end quietly without an error reaching the caller.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.intent.PathUtils;

import java.io.File;

public final class FileShareUtils {

    public static void shareFile(Activity activity, String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = null;
            try {
                file = new File(path);
                if (!file.exists()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String mimeType = PathUtils.getMimeType(path);
            Intent intent = new Intent("android.intent.action.SEND");
            if (Build.VERSION.SDK_INT > 23) {
                try {
                    Uri uri = FileProvider.getUriForFile(activity, "gallery.hidepictures.photovault.lockgallery", new File(path));
                    intent.addFlags(1);
                    intent.setDataAndType(uri, mimeType);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                intent.setType(mimeType);
                intent.setFlags(4194304);
            }
            try {
                activity.startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
