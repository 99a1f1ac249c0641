package gallery.hidepictures.photovault.lockgallery.biz

import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs after the rename dialog has renamed the file on disk: moves the stored medium row from
 * path to newPath, then closes the progress dialog and hands newPath to onResult on the UI thread.
 */
class RenameTask(
    private val medium: Medium,
    private val activity: BaseSimpleActivity,
    private val path: String,
    private val newPath: String,
    private val dialogRef: AtomicReference<ProgressDialog3?>,
    private val onResult: (String) -> Unit
) : Runnable {

    override fun run() {
        val target = File(newPath)
        medium.id?.let { AppDatabases.getRecordDao(activity).renameMedium(it, newPath, target.parent ?: "") }
        medium.path = newPath
        medium.name = target.name
        target.parent?.let { medium.parentPath = it }
        activity.runOnUiThread {
            dialogRef.get()?.dismissDialog()
            onResult(newPath)
        }
    }
}
