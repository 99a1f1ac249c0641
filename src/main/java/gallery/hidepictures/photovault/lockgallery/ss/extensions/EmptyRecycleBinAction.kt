package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.widget.Toast
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToast
import gallery.hidepictures.photovault.lockgallery.core.utils.ErrorReporter

internal class EmptyRecycleBinAction(
    private val activity: BaseSimpleActivity,
    private val callback: (() -> Unit)?
) : Function0<Unit> {
    /**
     * Deletes all of filesDir, then both DAO tables. Any exception skips the remaining steps, so
     * the callback runs only after every step succeeds.
     */
    override fun invoke() {
        try {
            activity.filesDir.deleteRecursively()
            activity.getMediumDao().deleteAll()
            activity.getFolderDao().deleteAll()
            activity.showToast(R.string.recycle_bin_emptied)
            callback?.invoke()
        } catch (e: Exception) {
            // The report uses a fixed key, not the exception itself.
            ErrorReporter.report("unknown_error")
            activity.showToast(R.string.unknown_error_occurred, Toast.LENGTH_SHORT, false, false, true)
        }
    }
}
