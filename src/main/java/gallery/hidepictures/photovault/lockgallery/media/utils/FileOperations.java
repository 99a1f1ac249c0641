/*
 * Deletes and renames files, choosing between a plain java.io.File call and a fallback based on
 * the Android version and on whether the path is on an SD card. Both methods report the outcome as
 * a boolean.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import functions.FilterPredicate;

import app.helpers.VersionUtils;

import java.io.File;

import app.intent.ActivityHelper;
import app.util5.FolderFilter;

public final class FileOperations {
    /**
     * Returns true when the file is gone. On R and above, the result is read after deleteFileAsync,
     * which on the background threads that call this deletes before it returns.
     */
    public static boolean deleteFile(Context context, File file) {
        if (VersionUtils.isAndroidR()) {
            ActivityHelper.deleteFileAsync(context, file.getPath(), true, new FilterPredicate() {
                @Override
                public final Object invoke(Object result) {
                    return null;
                }
            });
            return !file.exists();
        }

        boolean deleted = file.delete();
        if (!deleted) {
            // File.delete also returns false when the file was already absent, so a missing file
            // counts as deleted.
            deleted = !file.exists();
        }
        if (!deleted) {
            try {
                // Last resort through FolderFilter.deleteDocument; a Throwable here is logged and
                // the result stays false.
                deleted = FolderFilter.deleteDocument(context, file.getPath());
            } catch (Throwable th) {
                LogUtils.log("deleteFile fail = " + th.getMessage());
            }
        }
        LogUtils.log("deleteFile result = " + deleted);
        return deleted;
    }

    /**
     * Renames file to the bare name str inside its own parent directory. File.renameTo is used on
     * R and above, or for a path off the SD card; otherwise the DocumentFile for the path is
     * renamed, and a missing document gives false. Any Throwable also gives false.
     */
    public static boolean renameFile(Context context, String str, File file) {
        try {
            if (VersionUtils.isAndroidR() || !FolderFilter.isSdCardPath(context, file.getPath())) {
                String parentPath = file.getParent();
                return file.renameTo(new File(parentPath, str));
            } else {
                DocumentFile document = FolderFilter.findDocumentFile(context, file.getPath());
                return document != null && document.renameTo(str);
            }
        } catch (Throwable th) {
            return false;
        }

    }
}
