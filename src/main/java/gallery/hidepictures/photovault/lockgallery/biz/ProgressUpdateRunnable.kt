/*
 * Pushes progress and total to the ProgressDialog2 held in a Ref.ObjectRef. The dialog is read
 * when run executes, not when the runnable is built. A null dialog means no update, and every mode
 * value gives the same call.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import kotlin.jvm.internal.Ref

class ProgressUpdateRunnable(
    private val dialogRef: Ref.ObjectRef<ProgressDialog2?>,
    private val progress: Int,
    private val total: Int,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {

            0 -> {
                val dialog = dialogRef.element
                dialog?.updateProgress(progress, total)
            }

            else -> {
                val dialog = dialogRef.element
                dialog?.updateProgress(progress, total)
            }
        }
    }
}
