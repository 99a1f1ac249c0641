/*
 * Creates a progress dialog when run, but only if the shared done flag is still false and the
 * helper's activity is alive.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref

class DelayedDialogRunnable(val count: Int, val helper: FileMoveObserver, val done: Ref.BooleanRef, val current: Ref.IntRef, val dialog: Ref.ObjectRef<ProgressDialog?>) :
    Runnable {
    override fun run() {
        if (!done.element && !helper.activity.isFinishing && !helper.activity.isDestroyed) {
            val progressDialog = ProgressDialog(helper.activity, 2131887341, true)
            // Starts from the count already reached in current, so a late dialog shows real
            // progress.
            progressDialog.updateProgress(current.element, count)
            // Publishes the dialog through the shared reference so other code can update it later.
            dialog.element = progressDialog
        }
    }
}
