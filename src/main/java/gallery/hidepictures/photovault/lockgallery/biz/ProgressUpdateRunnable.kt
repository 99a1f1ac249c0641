package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import java.util.concurrent.atomic.AtomicReference

class ProgressUpdateRunnable(
    private val dialogRef: AtomicReference<ProgressDialog2?>,
    private val progress: Int,
    private val total: Int,
    private val mode: Int
) : Runnable {

    override fun run() {
        // Both branches update progress the same way, so mode does not change the result.
        when (mode) {

            0 -> {
                val dialog = dialogRef.get()
                dialog?.updateProgress(progress, total)
            }

            else -> {
                val dialog = dialogRef.get()
                dialog?.updateProgress(progress, total)
            }
        }
    }
}
