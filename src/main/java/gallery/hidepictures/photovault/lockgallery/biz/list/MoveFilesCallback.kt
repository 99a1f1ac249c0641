package gallery.hidepictures.photovault.lockgallery.biz.list

import app.callbacks2.TaggedRunnable
import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import models.FileDirItem
import app.events.ErrorLogger

/**
 * Move files callback passed to copyMoveFilesToAddDialog; collects the destination paths
 * and hands them to the UI thread.
 */
class MoveFilesCallback(
    val activity: MediaListActivity,
    val sourceFiles: ArrayList<FileDirItem>
) : Function3<String, ArrayList<String>, ArrayList<String>, Unit> {

    /**
     * Runs after a copy or move completes; clears the temp folder path (the new folder now holds
     * media, as MainActivityCreateNewFolder does after the same dialog) before the UI refresh is posted.
     */
    override fun invoke(destinationPath: String, keepBothPaths: ArrayList<String>, successOldPaths: ArrayList<String>) {

        val db = MediaDatabase.getInstance(activity)
        db.clearTempFolderPath()

        ErrorLogger.execute(CompositeEditAction(4, activity, destinationPath))

        // Destination paths are derived from the source names, for example "/a/b" plus "x.jpg"
        // gives "/a/b/x.jpg"; only sources listed in successOldPaths are included.
        val destExisting = sourceFiles.filter { it.path in successOldPaths }.map { "$destinationPath/${it.name}" }
        val allDestPaths = destExisting.toMutableList()
        // Keep-both copies carry renamed paths, so they are appended separately rather than
        // derived from the source names.
        allDestPaths.addAll(keepBothPaths)

        AppUtils.logDebugEvent("${activity.tag} media_empty_import-thread-move")
        // The destination list is handed to the UI thread because view updates must run there.
        activity.runOnUiThread(TaggedRunnable(10, activity, allDestPaths))
    }
}
