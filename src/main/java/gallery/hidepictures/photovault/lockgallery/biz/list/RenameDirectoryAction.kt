/*
 * Renames the screen's current directory: it builds a FolderItem from the directory's path and
 * cover and hands it to BottomActionHelper.renameDir. Only on success does it pass the item's path
 * and tmb back to the activity on the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import app.gallery.model.FolderItem
import app.intent.PathUtils
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper

class RenameDirectoryAction (
    private val activity: MediaListActivity
){
    fun rename() {
        val directory = activity.state.directory
        // Only path, tmb and name carry real values here; the remaining positional fields are
        // zero, empty or false.
        val folderItem = FolderItem(
            path = directory,
            tmb = activity.state.directoryTmb,
            name = PathUtils.getFilenameFromPath(directory),
            0, 0L, 0L, 0L, 0, 0, "", false, false
        )
        BottomActionHelper.renameDir(
            activity,
            folderItem,
            null,
            // RenameDirTask (a background task) writes the new path and cover into folderItem before it reports true.
            { done -> if (done) activity.runOnUiThread { activity.onDirectoryRenamed(folderItem.path, folderItem.tmb) } }
        )
    }
}
