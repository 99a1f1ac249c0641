package reftask

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import java.util.concurrent.atomic.AtomicReference

/**
 * A UI-thread task over the progress dialog held in [dialogRef]. Kind 8 closes the dialog (only
 * while it shows on a live activity) and empties the reference, so a later step can't close it
 * twice.
 */
class RefRunnable(
    private val dialogRef: AtomicReference<ProgressDialog2?>,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 8) {
            dialogRef.getAndSet(null)?.dismissSafely()
        }
    }
}
