package app.deferred

import app.files.model.MediaItem
import app.trace.TraceLogger
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import models.FileDirItem

/**
 * The folder-picked step of [tryCopyMoveFiles]: [OpenPickDirectoryRunnable] gives it to the
 * directory picker, and the picked folder starts the copy (or move, when [isCopy] is false) of
 * [items] from [source] into it through the activity's conflict-checked copy. [onComplete] gets
 * the destination and the changed and skipped paths. [batchId] tags the trace lines of the batch.
 */
class AdViewManager(
    private val activity: BaseSimpleActivity,
    private val items: ArrayList<*>,
    private val batchId: String,
    private val isCopy: Boolean,
    private val source: String,
    private val onComplete: (String, ArrayList<String>, ArrayList<String>) -> Unit
) : (String) -> Unit {

    override fun invoke(destination: String) {
        // Picking the folder the items already lie in changes nothing.
        if (source.isNotEmpty() && source.trimEnd('/') == destination.trimEnd('/')) {
            TraceLogger.log("[MOVE-COPY-TRACE][$batchId] picked the source folder $destination, nothing to do")
            return
        }
        val fileDirItems = ArrayList<FileDirItem>()
        for (item in items) {
            when (item) {
                is FileDirItem -> fileDirItems.add(item)
                is MediaItem -> fileDirItems.add(
                    FileDirItem(item.path, item.name, item.isDirectory, item.children, item.size, item.modified)
                )
            }
        }
        TraceLogger.log("[MOVE-COPY-TRACE][$batchId] destination picked $destination total=${fileDirItems.size} isCopy=$isCopy")
        activity.copyMoveFilesToAddDialog(null, fileDirItems, source, destination, isCopy, false, true, onComplete)
    }
}
