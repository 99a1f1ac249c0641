package toast

import android.content.Context
import app.handler.ToastHelper as AppToasts
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper as PlainToasts

/**
 * Toasts of the debug, vault and editor screens, shown on the main thread whatever thread asks.
 *
 * The flag form takes (custom, isLong, success): custom shows the toast in the middle of the
 * screen, isLong for the long duration. The full form takes (length, custom, showIcon, success,
 * gravity, persistent, yOffset) and a mask whose bit i set means the i-th argument after the
 * context takes its default (see [app.intent.ToastUtils]).
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context, message: String) = PlainToasts.show(context, message)

    @JvmStatic
    fun showToast(context: Context, message: String, custom: Boolean, isLong: Boolean, success: Boolean) =
        PlainToasts.showToast(context, message, custom, isLong, success)

    @JvmStatic
    fun showToastText(context: Context, message: String, custom: Boolean, isLong: Boolean, success: Boolean) =
        PlainToasts.showToast(context, message, custom, isLong, success)

    @JvmStatic
    fun showCustom(
        context: Context, message: String, length: Int, custom: Boolean, showIcon: Boolean,
        success: Boolean, gravity: Int, persistent: Boolean, yOffset: Int, mask: Int
    ) = app.intent.ToastUtils.showToast(context, message, length, custom, showIcon, success, gravity, persistent, yOffset, mask)

    /** Shows [message] centred horizontally, [bottomOffsetPx] pixels above the bottom edge. */
    @JvmStatic
    fun showAtOffset(bottomOffsetPx: Int, message: String?) = AppToasts.show(bottomOffsetPx, message)
}
