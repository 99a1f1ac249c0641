package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.widget.Toast
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToast
import report.ErrorReporter
import app.gallery.model.FolderItem

internal class EmptyRecycleBinAction(
    private val activity: BaseSimpleActivity,
    private val callback: (() -> Unit)?
) : Function0<Unit> {
    /**
     * Deletes all of filesDir, then the bin's rows in both DAO tables. Any exception skips the remaining steps, so
     * the callback runs only after every step succeeds.
     */
    override fun invoke() {
        try {
            activity.filesDir.deleteRecursively()
            // The bin's rows go from the media table, and its folder row from the folders table.
            activity.mediumDao.clearTrash()
            activity.folderDao.deleteByPath(FolderItem.RECYCLE_BIN)
            activity.showToast(R.string.recycle_bin_emptied)
            callback?.invoke()
        } catch (e: Exception) {
            // The report carries the fixed key beside the exception.
            ErrorReporter.report(e, "unknown_error")
            activity.showToast(R.string.unknown_error_occurred, Toast.LENGTH_SHORT, false, false, true)
        }
    }
}
