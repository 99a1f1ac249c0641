/*
 * Touch listener whose id selects the target: a color view that shows a hint toast, a gesture
 * detector for an MRAID web view, an unlock dialog, or a photo fragment's tiled image. Every
 * branch but the first returns false, so the touched view still handles the event itself.
 */
package app.dispatch

import android.view.MotionEvent
import android.view.View
import com.my.target.MraidWebView
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import me.selnotec.imaging.di.ToastLocation
import me.selnotec.imaging.di.ToastType
import me.selnotec.imaging.view.ColorFunctionView
import app.toastbridge.ToastManager
import app.toastholder.ToastHolder
import parser.BaseJsonParser

class InteractionTouchListener(
    val param1: Any?,
    val id: Int,
) : View.OnTouchListener {
    override fun onTouch(p0: View?, p1: MotionEvent): Boolean {
        return when (id) {
            0 -> { run { param1 as ColorFunctionView; if (p1.action == MotionEvent.ACTION_UP && !param1.darkMode) ((ToastHolder.toastManager as Lazy<*>).value as ToastManager).showToast(ToastLocation.BOTTOM_Y, ToastType.SELECT_COLOR_FIRST); return !param1.darkMode } }
            // Feeds ACTION_DOWN to the detector, passes on moves only within the bounds checked
            // below, and treats ACTION_UP as a click; other actions such as cancel are ignored.
            1 -> { run { param1 as MraidWebView.ViewGestureDetector; when (p1.action) {
                MotionEvent.ACTION_DOWN -> param1.onTouchEvent(p1)
                MotionEvent.ACTION_MOVE -> {
                    val webView = param1.a
                    if (webView != null) {
                        val x = p1.x
                        val y = p1.y
                        // Only forward moves that stay inside the view bounds
                        if (x >= 0f && x <= webView.width && y >= 0f && y <= webView.height) {
                            param1.onTouchEvent(p1)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A click is reported only when b is set: e is then set to true on the web
                    // view held in b's b; otherwise only a log line is written.
                    val listener = param1.b
                    if (listener != null) {
                        BaseJsonParser.debugLog(null, "MraidWebView\$ViewGestureDetector: Gestures - user clicked")
                        (listener.b as MraidWebView).e = true
                    } else {
                        BaseJsonParser.debugLog(null, "MraidWebView\$ViewGestureDetector: View's onUserClick() is not registered")
                    }
                }
            }; return false } }
            // Any touch action, including the first down, cancels and then dismisses the dialog.
            2 -> { run { param1 as UnlockConfirmDialog;
                param1.onCancel()
                param1.dismiss()
                return false
            } }
            else -> { run { param1 as PhotoFragment; if (param1.binding.subsamplingImage.isReady()) {
                // Swipes go through only once the subsampling image reports ready.
                AppUtils.logEvent(param1.logTag + " viewBinding.subsamplingView touch")
                param1.onTouchSwipe(p1)
            }; return false } }
        }
    }
}
