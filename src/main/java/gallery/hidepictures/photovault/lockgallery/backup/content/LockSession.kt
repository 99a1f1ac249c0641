package gallery.hidepictures.photovault.lockgallery.backup.content

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockTask
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository

/**
 * One lock of files, given by path, into the vault folder [folderPath] (the folder's name, as the
 * lock-target picker lists it). The paths are turned into media rows on MediaRepository's pool,
 * since that reads the database, and then locked there by a [LockTask] for the same folder, which
 * reports to the callback.
 */
class LockSession(private val folderPath: String) {

    /** Returns at once; [callback] gets onDone first, then progress and one result. */
    fun startLock(paths: ArrayList<String>, callback: LockController.LockCallback) {
        val snapshot = ArrayList(paths)
        MediaRepository.threadPool.execute {
            val media = MediaDatabase.getMediaByPaths(App.getAppContext(), snapshot)
            LockTask(folderPath).startLock(media, callback)
        }
    }
}
