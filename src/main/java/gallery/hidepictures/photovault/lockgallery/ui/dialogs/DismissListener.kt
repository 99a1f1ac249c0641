/*
 * Routes a dialog's dismiss event by initialPosition. At 0, initialFrame is treated as a
 * VideoSpeedDialog and its onDismissed hook runs. At any other value, it is treated as a
 * Ref.BooleanRef, and a slideshow cancel event is logged only while its element is false.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import tracking.logAndSend

class DismissListener(
    val initialFrame: Any,
    val initialPosition: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(it: DialogInterface?) {
        when (initialPosition) {
            0 -> {
                // If initialFrame is of another type than this branch expects, the cast throws
                // ClassCastException.
                val receiver = initialFrame as VideoSpeedDialog
                receiver.onDismissed?.invoke()
            }
            else -> {
                val receiver = initialFrame as Ref.BooleanRef
                if (!receiver.element) logAndSend(
                    "slideshow",
                    "action",
                    "slide_cancel"
                )
            }
        }
    }
}
