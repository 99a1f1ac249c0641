/*
 * Deletes the listed folders that are empty and drops their thumbnail album rows. A folder is
 * skipped if its path is null, it is missing, it is not a directory, or it cannot be listed.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.os.SystemClock
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.FolderDeleteHelper
import app.gallery.model.FolderItem
import java.io.File
import java.util.ArrayList

class EmptyFolderCleanupTask(startTime: Long, val folders: ArrayList<FolderItem>) : Runnable {

    override fun run() {
        val processTime = SystemClock.elapsedRealtime()
        for (folder in folders) {
            val folderPath = folder.path ?: continue
            val folderDir = File(folderPath)
            if (!folderDir.exists() || !folderDir.isDirectory) continue

            val files = folderDir.list() ?: continue
            // The database row is removed only when the folder delete reports success.
            if (files.isEmpty() && FolderDeleteHelper.deleteFolder(App.getAppContext(), folderPath)) {
                AppDatabases.getThumbnailDao(App.getAppContext()).deleteAlbum(folderPath)
            }
        }
    }
}
