package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import android.text.format.Formatter
import app.dialogs.LowMemoryDialogHelper

/**
 * The UI-thread half of CheckMemoryAction: with [freeMemory] below [recommendSize] it shows the
 * low-memory dialog (free space, and how much more is needed) and reports false, otherwise it
 * reports true. Nothing happens once the activity is finishing or destroyed.
 */
internal class ScaleImageView(
    private val recommendSize: Long,
    private val freeMemory: Long,
    private val activity: Activity,
    private val callback: ((canUse: Boolean) -> Unit)?
) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        val canUse = freeMemory >= recommendSize
        if (!canUse) {
            try {
                LowMemoryDialogHelper().show(
                    activity,
                    Formatter.formatFileSize(activity, freeMemory),
                    Formatter.formatFileSize(activity, recommendSize - freeMemory),
                    true
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        callback?.invoke(canUse)
    }
}
