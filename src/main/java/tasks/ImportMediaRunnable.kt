package tasks

import app.callbacks2.TaggedRunnable
import app.dispatch7.CopyMoveResultHandler
import app.events.ErrorLogger
import app.functions.Callback2
import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import models.FileDirItem

/**
 * Last UI step of the media list's empty-state import: once the storage roots of the picked files
 * are known, asks for access to them and then moves the files from their source folder into the
 * list's folder under the copy progress dialog (CopyMoveResultHandler, as the move/copy menu does).
 * When the move is done the destination folder entry is stored again and the list reloads and rescans the new
 * paths, as MoveFilesCallback does for the picker's import.
 */
class ImportMediaRunnable(
    private val dialog: CopyProgressDialog,
    private val activity: MediaListActivity,
    private val rootPaths: ArrayList<String>,
    private val uriPaths: ArrayList<String>,
    private val files: ArrayList<FileDirItem>,
    private val sourceDir: String,
    private val targetDir: String
) : Runnable {

    override fun run() {
        activity.checkAndRequestPermissions(
            rootPaths,
            uriPaths,
            "",
            CopyMoveResultHandler(activity, dialog, activity.tag, targetDir, sourceDir, files, ImportDone(), false)
        )
    }

    /** Runs when the move has finished: destination folder, keep-both copies, moved source paths. */
    private inner class ImportDone : Callback2<String, ArrayList<String>, ArrayList<String>, Unit> {
        override fun invoke(destinationPath: String, keepBothPaths: ArrayList<String>, movedPaths: ArrayList<String>) {
            // The folder entry is stored again off the UI thread.
            ErrorLogger.execute(CompositeEditAction(4, activity, destinationPath))
            val destPaths = ArrayList<String>()
            files.filter { it.path in movedPaths }.mapTo(destPaths) { "$destinationPath/${it.name}" }
            destPaths.addAll(keepBothPaths)
            activity.runOnUiThread(TaggedRunnable(10, activity, destPaths))
        }
    }
}
