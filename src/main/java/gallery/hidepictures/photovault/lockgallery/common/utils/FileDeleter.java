/*
 * Renames and deletes files, choosing between plain java.io.File calls and
 * storage-access-framework calls by Android version and by whether StorageUtils says the path
 * needs SAF access.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import app.intent.StorageUtils;
import app.util5.FolderFilter;
import app.util3.SdkChecks;

import java.io.File;

import logging.Logger2;

public final class FileDeleter {

    /**
     * Renames within the same parent folder, so newFileName is a name, not a path. On Android 11
     * and later, or for paths that need no SAF access, File.renameTo is used; otherwise the
     * DocumentFile for the path is renamed. A missing DocumentFile or any throwable gives false.
     */
    public static boolean renameFile(Context context, String newFileName, File file)
    {
        try {
            boolean success = false;
            if (SdkChecks.isAndroid11OrLater() || !StorageUtils.needsSafAccess(context, file.getPath())) {
                String parent = file.getParent();
                return file.renameTo(new File(parent, newFileName));
            } else {
                DocumentFile oldFile = StorageUtils.getDocumentFile(context, file.getPath());
                if (oldFile != null && oldFile.renameTo(newFileName)) {
                    return true;
                }
                return success;
            }
        }catch (Throwable e){
            return false;
        }
    }

    /**
     * delete a file
     * 删除失败，再尝试通过SAF删除
     *
     * @param context 上下文
     * @param file    被删除文件
     * @return true 被删除成功或文件不存在，false 删除失败
     */
    public static boolean deleteFile(Context context, File file) {
        // From Android 11, the result is judged by whether the file still exists after deletePath,
        // not by a returned flag.
        if (SdkChecks.isAndroid11OrLater()) {
            StorageUtils.deletePath(context, file.getPath(), true);
            return !file.exists();
        }else {
            boolean result = file.delete();
            // A file that was already gone counts as deleted.
            if (!result && !file.exists()) {
                result = true;
            }
            // 尝试删除Saf文件
            if (!result) {
                try {
                    result = FolderFilter.deleteDocument(context, file.getPath());
                } catch (Throwable e) {
                    // A failure in the SAF delete is logged and leaves the result false.
                    Logger2.logDebug("deleteFile fail = " + e.getMessage());
                }
            }
            Logger2.logDebug("deleteFile result = " + result);
            return result;
        }
    }

}
