/*
 * Ends the progress flow on the UI thread. It marks the dialog dismissed, cancels the pending
 * delayed dismiss so it cannot fire later, and clears the busy flag. It then dismisses any dialog
 * and reports the stored result.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.os.Handler
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref
import app.holder.AdState

/**
 * The refs are shared with the creator, so writes on either side are seen by the other.
 */
class DialogCloseRunnable(
    val dismissed: Ref.BooleanRef,
    val handler: Handler,
    val dismissTask: DelayedDialogRunnable,
    val dialogRef: Ref.ObjectRef<ProgressDialog?>,
    val resultCallback: (Boolean) -> Unit,
    val resultFlag: Ref.BooleanRef
) : Runnable {
    override fun run() {
        this.dismissed.element = true
        this.handler.removeCallbacks(this.dismissTask)
        AdState.isBusy = false
        this.dialogRef.element?.dismissSafely()
        this.resultCallback.invoke(this.resultFlag.element)
    }
}
