package toast

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper as PlainToasts

/**
 * Toasts of the debug and vault screens, shown on the main thread whatever thread asks: the flag
 * form (custom, isLong, success) as [ToastUtils.showToast], the placed form (length, custom,
 * showIcon, success, gravity, persistent, yOffset) as [app.intent.ToastUtils.showToastFull], and
 * string resources with (length, custom, showIcon, success).
 */
object ToastHelper {

    @JvmStatic
    fun show(context: Context, message: String) = PlainToasts.show(context, message)

    @JvmStatic
    fun show(context: Context, resId: Int, length: Int, custom: Boolean, showIcon: Boolean, success: Boolean) =
        app.intent.ToastUtils.show(context, resId, length, custom, showIcon, success)

    @JvmStatic
    fun showToast(context: Context, message: String, custom: Boolean, isLong: Boolean, success: Boolean) =
        PlainToasts.showToast(context, message, custom, isLong, success)

    /** Shows [message] at [gravity], [yOffset] pixels from that edge. */
    @JvmStatic
    fun showAt(
        context: Context, message: String, length: Int, custom: Boolean, showIcon: Boolean,
        success: Boolean, gravity: Int, persistent: Boolean, yOffset: Int
    ) = app.intent.ToastUtils.showToastFull(context, message, length, custom, showIcon, success, gravity, persistent, yOffset)

    @JvmStatic
    fun showWithOptions(
        context: Context, message: String, length: Int, custom: Boolean, showIcon: Boolean,
        success: Boolean, gravity: Int, persistent: Boolean, yOffset: Int, mask: Int
    ) = app.intent.ToastUtils.showToast(context, message, length, custom, showIcon, success, gravity, persistent, yOffset, mask)
}
