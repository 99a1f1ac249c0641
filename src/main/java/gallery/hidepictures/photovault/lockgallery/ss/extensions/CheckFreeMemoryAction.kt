/*
 * Reads MemoryMonitor's free memory; if recommendSize exceeds it, posts a ScaleImageView with both
 * sizes and no callback to the UI thread, otherwise posts a CallbackRunnable wrapping callback.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import memory.MemoryMonitor

internal class CheckFreeMemoryAction(
    private val recommendSize: Long,
    private val activity: Activity,
    private val callback: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        val freeMemory = MemoryMonitor.freeMemory()

        if (recommendSize > freeMemory) {
            activity.runOnUiThread(ScaleImageView(recommendSize, freeMemory, activity, null))
        } else {
            activity.runOnUiThread(CallbackRunnable(callback))
        }
    }
}
