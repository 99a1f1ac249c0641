package app.intent

import app.files.model.MediaItem
import app.functions.Func2
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity

/**
 * Background step of [app.deferred.checkFileConflicts]: deletes each item's file (a folder only
 * with [allowFolder]) and hands [handler] (isLastItem, deleted) for every item, in order.
 */
class FileConflictCheckTask(
    private val items: ArrayList<MediaItem>,
    private val activity: BaseSimpleActivity,
    private val handler: Func2,
    private val allowFolder: Boolean
) : Runnable {

    override fun run() {
        items.forEachIndexed { index, item ->
            val deleted = try {
                FolderFilter.deletePath(activity, item.path, allowFolder)
            } catch (e: Exception) {
                false
            }
            handler.invoke(index == items.lastIndex, deleted)
        }
    }
}
