package gallery.hidepictures.photovault.lockgallery.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

/**
 * Toasts of the editor and debug screens, shown on the main thread whatever thread asks.
 */
object ToastHelper {

    /**
     * Shows message; custom shows it in the middle of the screen, isLong for the long duration.
     * success only says whether the message reports a success; the text says it.
     */
    @JvmStatic
    fun showToast(context: Context, message: String, custom: Boolean, isLong: Boolean, success: Boolean) {
        val appContext = context.applicationContext ?: context
        val show = Runnable {
            val toast = Toast.makeText(appContext, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            if (custom) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    @JvmStatic
    fun show(resId: Int, context: Context) = showToast(context, context.getString(resId), false, false, false)

    @JvmStatic
    fun show(context: Context, message: String) = showToast(context, message, false, false, false)
}
