package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import models.FileDirItem

/**
 * UI-thread step of groupFileDirItems: opens the folder picker at [destinationPath] (the items'
 * common parent, or the root when they come from several folders), hidden folders shown with
 * [copyHidden] and [requestType] as the picker's mode. The picked folder and the items' paths go to
 * [callback]; cancelling the picker calls nothing.
 */
internal class GroupFileDirItemsTask(
    private val activity: Activity,
    private val destinationPath: String,
    private val copyHidden: Boolean,
    private val requestType: Int,
    private val fileDirItems: ArrayList<FileDirItem>,
    private val callback: (destinationPath: String, paths: ArrayList<String>) -> Unit
) : Runnable {
    override fun run() {
        PickDirectoryDialog(activity, destinationPath, copyHidden, requestType) { picked ->
            val paths = ArrayList<String>()
            fileDirItems.mapTo(paths) { it.path }
            callback(picked, paths)
        }
    }
}
