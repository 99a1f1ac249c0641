package app.handler

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import appcontext.AppContextHolder
/**
 * Short toasts of the application for code that has no context at hand (editor panels, debug
 * switches). A call from a background thread is posted to the main thread.
 */
object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Shows [message] at the default place. */
    @JvmStatic
    fun show(message: CharSequence?) = post(message, null)

    /** Shows [message] centred horizontally, [bottomOffsetPx] pixels above the bottom edge. */
    @JvmStatic
    fun show(bottomOffsetPx: Int, message: CharSequence?) = post(message, bottomOffsetPx)

    @JvmStatic
    fun show(bottomOffsetPx: Float, message: CharSequence?) = post(message, bottomOffsetPx.toInt())

    private fun post(message: CharSequence?, bottomOffsetPx: Int?) {
        if (message.isNullOrEmpty()) return
        val task = Runnable {
            val toast = Toast.makeText(AppContextHolder.get(), message, Toast.LENGTH_SHORT)
            if (bottomOffsetPx != null) {
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomOffsetPx)
            }
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
