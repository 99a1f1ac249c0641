/*
 * Records a progress value in a shared counter and updates the dialog only if it exists and is
 * showing; for example, progress 3 with total 10 calls updateProgress(3, 10).
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref

class TrashProgressUpdater(
    val progressRef: Ref.IntRef,
    val progress: Int,
    val dialogRef: Ref.ObjectRef<ProgressDialog?>,
    val total: Int
) : Runnable {
    override fun run() {
        this.progressRef.element = this.progress
        val progressValue = this.progress
        val dialog = this.dialogRef.element
        if (dialog != null && dialog.isShowing) {
            dialog.updateProgress(progressValue, this.total)
        }
    }
}
