package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper as CommonToastHelper

/** Toasts of the media screens: the text, in the middle when custom, long when isLong. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String, custom: Boolean, isLong: Boolean, success: Boolean) =
        CommonToastHelper.showToast(context, message, custom, isLong, success)
}
