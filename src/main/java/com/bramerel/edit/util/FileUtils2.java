/*
 * Storage path helpers: opening an output stream for a path, turning a path into a short display
 * name, and finding the SD card root. getDisplayName looks up the SD card root through
 * StorageManager and caches it in a static field. openFileOutputStream writes to an SD card path
 * through a DocumentFile content URI when VersionCheck.isNewer() is false. Otherwise it uses a
 * plain FileOutputStream and creates missing parent directories first.
 */
package com.bramerel.edit.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import appcontext.AppContextHolder;

import app.cache.util.ColorResolver;
import app.cache.util.VersionCheck;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import app.intent.StorageUtils;

public final class FileUtils2 {
    /** The SD card root path, looked up on first need and kept; empty or null means not looked up yet. */
    private static String sdCardPath;

    /**
     * Read once at class load; getDisplayName matches paths against it.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    /**
     * Returns null for an empty path, for any failure to open, and, on the SD card branch, when no
     * existing document is found, so callers must check for null.
     */
    public static FileOutputStream openFileOutputStream(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.contains("/")) {
            str.substring(0, str.lastIndexOf("/"));
        }
        getDisplayName(str);
        // On this branch the document must already exist, because nothing here creates it, unlike
        // the plain-file branch below.
        if (StorageUtils.isSdCardPath(context, str) && !VersionCheck.isNewer()) {
            androidx.documentfile.provider.DocumentFile document = DocumentUtils.findDocumentFile(str);
            if (document != null && document.exists()) {
                try {
                    AppContextHolder holder = AppContextHolder.INSTANCE;
                    return (FileOutputStream) AppContextHolder.getApplication().getContentResolver().openOutputStream(document.getUri());
                } catch (FileNotFoundException unused) {
                    return null;
                }
            }
            return null;
        }
        File file = new File(str);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            return new FileOutputStream(file);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Maps the external storage root and the SD card root to string resources, and any other path
     * to the text after its last slash, so "/x/DCIM/Camera" gives "Camera". An empty input or any
     * exception yields "".
     */
    public static String getDisplayName(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            String storagePath = externalStoragePath;
            if (TextUtils.equals(str, storagePath)) {
                return ColorResolver.getString(2131886773);
            }
            // Only paths outside the external storage root trigger the SD card lookup. An empty
            // lookup result leaves sdCardPath empty, so the lookup repeats on each such call.
            if (!str.contains(storagePath)) {
                if (TextUtils.isEmpty(sdCardPath)) {
                    AppContextHolder holder = AppContextHolder.INSTANCE;
                    sdCardPath = getExternalSdCardPath(AppContextHolder.getApplication());
                }
                // A path with no slash is returned whole, since lastIndexOf gives -1 and the
                // substring starts at 0.
                return TextUtils.equals(str, sdCardPath) ? ColorResolver.getString(2131887311) : str.substring(str.lastIndexOf("/") + 1, str.length());
            }
            return str.substring(str.lastIndexOf("/") + 1, str.length());
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Returns the SD card root, or "" on any failure or when fewer than two volumes are reported.
     * With two or more, a first volume that contains the public Pictures directory is treated as
     * internal: for {"/storage/emulated/0", "/storage/ABCD-1234"} it returns the second. Otherwise
     * the first is returned.
     */
    public static String getExternalSdCardPath(Application application) {
        try {
            StorageManager storageManager = (StorageManager) application.getSystemService("storage");
            // getVolumePaths is a hidden API, reached by reflection
            String[] volumePaths = (String[]) StorageManager.class.getMethod("getVolumePaths").invoke(storageManager);
            String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            if (volumePaths.length >= 2) {
                if (picturesPath.contains(volumePaths[0])) {
                    return volumePaths[1];
                }
                return volumePaths[0];
            }
        } catch (Exception unused) {
        }
        return "";
    }
}
