/*
 * Static helpers for media files: path-to-name and MIME lookups, and several ways to get files
 * indexed by the media scanner (by broadcast, on a background executor, or through FolderFilter).
 * Shared static counters and switches also live here; of these, only sdkState and thresholdMs are
 * read in this code, to gate updateMediaStore.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.callbacks2.BackgroundRunnable;
import app.callbacks2.TaskRunnable;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediaUtils {
    public static int sdkState = 1;
    public static int maxRetries = 1;
    public static int thresholdMs = 500;

    public static final AtomicInteger successCount = new AtomicInteger(0);
    public static final AtomicInteger failCount = new AtomicInteger(0);

    public static boolean scanEnabled = false;
    /** Asks the media scanner to index paths (new or changed files), so that galleries see them. */
    public static void scanPaths(Context context, List<String> paths) {
        app.util5.FolderFilter.rescanPaths(context, paths, null);
    }

    public static String[] getMimeTypes(List<String> list) {
        String[] lastEntryIndex = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            lastEntryIndex[i] = new File(list.get(i)).isDirectory() ? "*/*" : getMimeType(list.get(i));
        }
        return lastEntryIndex;
    }

    public static String getFileName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String name = "";
        try {
            // lastIndexOf gives -1 when there is no slash, so "b.jpg" comes back whole and
            // "a/b.jpg" returns "b.jpg".
            name = str.substring(str.lastIndexOf("/") + 1);
        } catch (Throwable e) {
        }
        return name;
    }

    public static String getMimeType(String str) {
        try {
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str);
            if (fileExtensionFromUrl != null) {
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
            }
            return null;
        } catch (RuntimeException unused) {
            // A runtime failure during the lookup falls back to "image/jpeg".
            return "image/jpeg";
        } catch (Exception unused2) {
            return null;
        }
    }

    public static void scanFile(Context context, String str) {
        try {
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(str))));
        } catch (Exception unused) {
        }
    }

    public static void scanFiles(Context context, List<String> paths) {
        // Runs on the shared ThreadUtils executor, so this call returns before the task runs.
        ThreadUtils.getExecutor().execute(new BackgroundRunnable(16, paths, context));
    }

    public static void updateMediaStore(Uri newUri, String oldPath) {
        // With the starting values (sdkState 1, thresholdMs 500) this returns at once. A new
        // thread runs the task only when thresholdMs is above 500 and sdkState is not 5.
        if (sdkState == 5 || thresholdMs <= 500) {
            return;
        }
        new Thread(new TaskRunnable(18, oldPath, newUri)).start();
    }
}
