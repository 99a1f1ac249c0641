/*
 * Routes a view's touches to one of two behaviours chosen by id: a color view that swallows
 * touches and shows a hint toast, or a palette dialog that replays the touch on its host activity.
 */
package app.dispatch

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import me.selnotec.imaging.di.ToastLocation
import me.selnotec.imaging.di.ToastType
import me.selnotec.imaging.dialog.Gallery2PaletteDialog
import me.selnotec.imaging.view.ColorFunctionView
import app.toastbridge.ToastManager
import app.toastholder.ToastHolder

class ForwardTouchListener(
    val param1: KeyEvent.Callback,
    val id: Int,
) : View.OnTouchListener {
    override fun onTouch(p0: View?, p1: MotionEvent): Boolean {
        return when (id) {
            // On lift while darkMode is off, shows the select-color-first toast; returning
            // !darkMode consumes touches for as long as dark mode stays off.
            0 -> run { param1 as ColorFunctionView; if (p1.action == MotionEvent.ACTION_UP && !param1.darkMode) ((ToastHolder.toastManager as Lazy<*>).value as ToastManager).showToast(ToastLocation.BOTTOM_Y, ToastType.SELECT_COLOR_FIRST); return !param1.darkMode }
            // Re-dispatches the touch to the hosting activity using raw screen coordinates
            else -> run { param1 as Gallery2PaletteDialog; val motionEvent = MotionEvent.obtain(p1.downTime, p1.eventTime, p1.action, p1.rawX, p1.rawY, p1.pressure, p1.size, p1.metaState, p1.xPrecision, p1.yPrecision, p1.deviceId, p1.edgeFlags); val handled = (param1.hostContext as AppCompatActivity).dispatchTouchEvent(motionEvent); motionEvent.recycle(); handled }
        }
    }
}
