/*
 * Deletes one file or folder by trying up to three ways, each only if the one before failed. It
 * tries a path delete, then a document delete, then DocumentsContract on the matching document
 * file. The result goes to the optional callback.
 */
package app.util5

import android.provider.DocumentsContract
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import models.FileDirItem
import app.settings.PinnedFolders
import storage.FileWriter

internal class DeleteFileAction(private val activity: BaseStorageAccessActivity, private val fileDirItem: FileDirItem, private val force: Boolean, private val callback: ((Boolean) -> Unit)?) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        var success = FolderFilter.deletePath(activity, fileDirItem.path, force)
        if (!success) {
            success = FolderFilter.deleteDocument(activity, fileDirItem.path)
        }
        if (!success) {
            val df = FolderFilter.findDocumentFile(activity, fileDirItem.path)
            // The document file must match the item's kind, so a folder found at a file's path, or
            // the reverse, is never deleted.
            if (df != null && fileDirItem.isDirectory == df.isDirectory()) {
                try {
                    success = (df.canWrite() || force) && DocumentsContract.deleteDocument(activity.applicationContext.contentResolver, df.uri)
                } catch (ex: Exception) {
                    // If this delete throws, the stored tree URI and the SD card path are cleared,
                    // and success stays false.
                    FileWriter.write("", "tree_uri_2")
                    PinnedFolders.setSdCardPath("")
                }
            }
        }
        // callback is called with the result, on success and on failure.
        callback?.invoke(success)
    }
}
