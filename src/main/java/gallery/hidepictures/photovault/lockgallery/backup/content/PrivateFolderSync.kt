/*
 * Passes a DeferredActionTask, built from all folders and the given list, to ErrorLogger.execute,
 * then caches the list's original paths.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import app.deferred.DeferredActionTask
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils

class PrivateFolderSync(folderMediaHelper: FolderMediaHelper, val folders: ArrayList<Any>): Runnable {
    override fun run() {
        ErrorLogger.execute(DeferredActionTask(6, FolderMediaHelper.getAllFolders(), folders))
        AppConfigUtils.cacheOriginalPaths(folders)
    }
}
