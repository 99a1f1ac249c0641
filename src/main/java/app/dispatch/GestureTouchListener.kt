/*
 * Touch listener whose id picks one of three targets: a color view, a photo fragment's zoomable
 * image, or a palette dialog that closes on touch.
 */
package app.dispatch

import android.view.MotionEvent
import android.view.View
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import me.selnotec.imaging.dialog.Gallery2PaletteDialog
import me.selnotec.imaging.view.ColorFunctionView

@Suppress("IMPLICIT_CAST_TO_ANY")
class GestureTouchListener(
    val param1: Any?,
    val id: Int,
) : View.OnTouchListener {
    override fun onTouch(p0: View?, p1: MotionEvent): Boolean {
        return when (id) {
            0 -> run { param1 as ColorFunctionView
                if (p1.action == MotionEvent.ACTION_UP) {
                    param1.darkMode
                }
                return !param1.darkMode
            }
            // Swipes are handled only when zoom is exactly 1.0, so a zoomed image is left alone;
            // returning false lets the view still get the event.
            1 -> run { param1 as PhotoFragment; if (param1.binding.photoImage.controller.state.zoom == 1.0f) {
                AppUtils.logEvent(param1.logTag + " gestures_view touch")
                param1.onTouchSwipe(p1)
            }; return false }
            else -> run { param1 as Gallery2PaletteDialog; param1.dismiss(); return false }
        }
    }
}
