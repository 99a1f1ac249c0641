/*
 * Reports a slide_cancel error event when the dialog is dismissed while the shared confirmed flag
 * is still false; because the flag is a Ref.BooleanRef, a value written through the same object
 * elsewhere is what this listener reads.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import analytics.SwitchingCallback
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class SlideshowCancelListener(
    val confirmed: Ref.BooleanRef
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!confirmed.element) {
            SwitchingCallback.reportError("slideshow", "action", "slide_cancel")
        }
    }
}
