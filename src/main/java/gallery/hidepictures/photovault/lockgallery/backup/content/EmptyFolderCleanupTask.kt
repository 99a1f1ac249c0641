/*
 * Deletes source directories left with no entries after locking, and removes their album record
 * only when the directory deletion succeeds. Folders with a null path, a missing path, a
 * non-directory path or any remaining entry are left alone.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import gallery.hidepictures.photovault.lockgallery.App
import app.deferred.MediaDatabase
import app.gallery.model.FolderItem
import app.utils2.CoroutineSuspender
import java.io.File

/**
 * 删除加密后已为空的原文件夹及其数据库记录。
 *
 * @param folders 原文件夹列表
 */
class EmptyFolderCleanupTask(val folders: ArrayList<FolderItem>) : Runnable {
    override fun run() {
        folders.forEach { folder ->
            val path = folder.path ?: return@forEach
            val folderFile = File(path)
            if (folderFile.exists() && folderFile.isDirectory) {
                val fileList = folderFile.list()
                // File.list returns null on an I/O error; that case is treated like a non-empty
                // folder and skipped.
                if (fileList != null && fileList.isEmpty()) {
                    val context = App.getAppContext()
                    val isDeleted = CoroutineSuspender.deleteFolder(context, path)
                    if (isDeleted) {
                        // 同时删除数据库记录
                        MediaDatabase.getMediaRecordDao(context).deleteAlbum(path)
                    }
                }
            }
        }
    }
}
