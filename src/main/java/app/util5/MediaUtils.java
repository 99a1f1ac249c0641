/*
 * Static helpers for media files: MIME types and file names derived from paths, rescan requests to
 * the system, and a gated background report. It also holds the expectedScans and completedScans
 * counters that MediaScanCallback reads to detect the end of a batch, plus the tunable statics
 * that reportMediaEvent checks.
 */
package app.util5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.callbacks2.TaskRunnable;
import app.tasks3.MultiTask;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediaUtils {
    public static int retries = 1;
    public static int delayMillis = 500;
    public static int mode = 1;
    public static boolean scanEnabled;

    public static final AtomicInteger expectedScans = new AtomicInteger(0);

    public static final AtomicInteger completedScans = new AtomicInteger(0);

    public static String[] getMimeTypes(List<String> list) {
        String[] mimeTypes = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            boolean isDirectory = new File(list.get(i)).isDirectory();
            mimeTypes[i] = isDirectory ? "*/*" : getMimeType(list.get(i));
        }
        return mimeTypes;
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            // lastIndexOf returns -1 when there is no slash, so the whole path comes back.
            // "a/b/c.jpg" gives "c.jpg", and a trailing slash gives an empty name.
            return path.substring(path.lastIndexOf("/") + 1);
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getMimeType(String path) {
        String mimeType = null;
        try {
            // A RuntimeException during the lookup falls back to "image/jpeg", while an unknown
            // extension leaves null.
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        } catch (RuntimeException unused) {
            mimeType = "image/jpeg";
        } catch (Exception unused2) {
        }
        return mimeType;
    }

    public static void scanFile(Context context, String path) {
        try {
            // Requests a scan by broadcasting the scan-file action with a file URI. Any failure to
            // send is ignored.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
        } catch (Exception unused) {
        }
    }

    public static void scanFiles(Context context, List<String> list) {
        // The list is handed to the shared executor, so this method returns before any file is
        // scanned.
        ThreadUtils.getExecutor().execute(new MultiTask(16, list, context));
    }

    public static void reportMediaEvent(Uri uri, String path) {
        // The report runs only when mode is not 5 and delayMillis is above 500. With the defaults
        // (mode 1, 500 ms) it returns at once.
        if (mode == 5 || delayMillis <= 500) {
            return;
        }
        new Thread(new TaskRunnable(18, path, uri)).start();
    }
}
