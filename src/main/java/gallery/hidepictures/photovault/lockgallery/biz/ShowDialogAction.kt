/*
 * When invoked, this function object posts a DialogCloseRunnable onto the host activity's UI
 * thread, passing along the same flags, handler, dismiss task, dialog holder and callback. Because
 * the refs are shared, the close step reports whatever result was written before it runs.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.os.Handler
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref

class ShowDialogAction(
    val host: FileMoveObserver,
    val dismissedFlag: Ref.BooleanRef,
    val uiHandler: Handler,
    val dismissTask: DelayedDialogRunnable,
    val dialogRef: Ref.ObjectRef<ProgressDialog?>,
    val resultCallback: (Boolean) -> Unit,
    val resultFlag: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        host.activity.runOnUiThread(
            DialogCloseRunnable(
                this.dismissedFlag,
                this.uiHandler,
                this.dismissTask,
                this.dialogRef,
                this.resultCallback,
                this.resultFlag
            )
        )
    }
}
