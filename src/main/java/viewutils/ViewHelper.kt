package viewutils

import android.view.View
import android.widget.PopupWindow
import androidx.core.view.ViewCompat

object ViewHelper {
    /** Runs [action] on the UI thread once [view] is attached and its current layout pass is done. */
    @JvmStatic
    fun postOnView(action: Runnable, view: View) {
        view.post(action)
    }

    /** The same as [postOnView]. */
    @JvmStatic
    fun post(action: Runnable, view: View) {
        view.post(action)
    }

    /**
     * Makes the status and navigation bar icons dark (light true, for light bar backgrounds) or
     * light (light false), on the window that decorView belongs to.
     */
    @JvmStatic
    fun setLightBars(decorView: View, light: Boolean) {
        val controller = ViewCompat.getWindowInsetsController(decorView) ?: return
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    @JvmStatic
    fun isShowing(popup: PopupWindow): Boolean = popup.isShowing

    @JvmStatic
    fun dismiss(popup: PopupWindow) {
        popup.dismiss()
    }
}
