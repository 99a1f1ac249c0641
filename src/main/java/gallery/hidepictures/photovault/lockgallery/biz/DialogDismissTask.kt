/*
 * Runnable that dismisses the progress dialog held in a shared mutable reference; kind 0 means
 * ProgressDialog, any other value means ProgressDialog2, and a null reference does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import kotlin.jvm.internal.Ref

class DialogDismissTask(val ref: Ref.ObjectRef<*>, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (ref.element as ProgressDialog?)?.dismissSafely()
            else -> (ref.element as ProgressDialog2?)?.dismissSafely()
        }
    }
}
