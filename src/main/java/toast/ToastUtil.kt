package toast

import app.handler.ToastHelper

/** Short toasts for code without a context at hand, optionally at an offset above the bottom (see [ToastHelper]). */
object ToastUtil {

    @JvmStatic
    fun show(message: CharSequence?) = ToastHelper.show(message)

    /** Shows [message] centred horizontally, [bottomOffsetPx] pixels above the bottom edge. */
    @JvmStatic
    fun show(bottomOffsetPx: Int, message: CharSequence?) = ToastHelper.show(bottomOffsetPx, message)

    @JvmStatic
    fun show(bottomOffsetPx: Float, message: CharSequence?) = ToastHelper.show(bottomOffsetPx, message)
}
