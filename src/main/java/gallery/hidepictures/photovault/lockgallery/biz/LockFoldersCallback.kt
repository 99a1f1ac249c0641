/*
 * Runs the folder lock only after a positive answer. It passes the folders, mode and source to
 * lockFolders, with onDone as its end callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as PrivatePortController

import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import app.callback.BiFunction
import app.gallery.model.FolderItem

class LockFoldersCallback(
    val controller: PrivatePortController,
    val files: ArrayList<FolderItem>,
    val lockMode: Int,
    val source: FilesLockSource,
    val onDone: (Boolean, Set<String>) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(proceed: Boolean) {
        // On false lockFolders is not called, so onDone never fires.
        if (proceed) {
            // lockFolders takes its end callback as a BiFunction, so onDone is handed on in one.
            val callback = onDone as? BiFunction ?: object : BiFunction {
                override fun invoke(success: Boolean, lockedPaths: Set<String>) = onDone(success, lockedPaths)
            }
            PrivatePortController.lockFolders(controller, files, lockMode, source, callback)
        }
    }
}
