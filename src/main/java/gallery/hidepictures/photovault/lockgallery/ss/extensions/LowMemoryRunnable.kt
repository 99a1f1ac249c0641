package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import android.text.format.Formatter
import app.dialogs.LowMemoryDialogHelper

/**
 * The UI-thread notice of ViewPagerActivity.checkFreeMemory when the items need more room than is
 * free: the low-memory dialog with the free space and how much more is needed. Nothing is shown
 * once the activity is finishing or destroyed.
 */
internal class LowMemoryRunnable(
    private val activity: Activity,
    private val freeBytes: Long,
    private val requiredBytes: Long
) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        try {
            LowMemoryDialogHelper().show(
                activity,
                Formatter.formatFileSize(activity, freeBytes),
                Formatter.formatFileSize(activity, requiredBytes - freeBytes),
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
