package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as PrivatePortController

import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource

class LockFoldersCallback(
    val controller: PrivatePortController,
    val files: ArrayList<String>,
    val lockMode: Int,
    val source: FilesLockSource,
    val onDone: (Boolean, Set<String>?) -> Unit,
) : (Boolean) -> Unit {
    /**
     * When proceed is false nothing runs, and onDone is never called from here.
     */
    override fun invoke(proceed: Boolean) {
        if (proceed) {
            PrivatePortController.lockFolders(controller, files, lockMode, source, onDone)
        }
    }
}
