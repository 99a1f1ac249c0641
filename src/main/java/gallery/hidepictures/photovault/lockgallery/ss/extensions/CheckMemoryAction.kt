/*
 * Reads MemoryMonitor's free memory and always posts a ScaleImageView with recommendSize, that
 * value and callback to the UI thread; unlike CheckFreeMemoryAction, nothing is compared here.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import memory.MemoryMonitor

internal class CheckMemoryAction(
    private val activity: Activity,
    private val recommendSize: Long,
    private val callback: ((canUse: Boolean) -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        val freeMemory = MemoryMonitor.freeMemory()
        activity.runOnUiThread(
            ScaleImageView(
                recommendSize,
                freeMemory,
                activity,
                callback
            )
        )
    }
}
