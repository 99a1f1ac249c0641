package gallery.hidepictures.photovault.lockgallery.core.utils

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper

/** Toasts of the debug screens: the text, in the middle when custom, long when isLong. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context, message: String, custom: Boolean, isLong: Boolean, success: Boolean) =
        ToastHelper.showToast(context, message, custom, isLong, success)

    @JvmStatic
    fun show(context: Context, message: String) = ToastHelper.showToast(context, message, false, false, false)
}
