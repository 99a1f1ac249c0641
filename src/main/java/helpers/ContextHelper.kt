package helpers

import android.content.Context
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** Settings and toasts, called as ContextHelper.x(context, ...). */
object ContextHelper {
    @JvmStatic
    fun getConfig(context: Context): AppConfig = AppConfig.getInstance(context)

    /** Shows [message] for [length] in the app's toast style ([custom]), with an icon ([showIcon]) marking [success]. */
    @JvmStatic
    fun showToast(context: Context, message: String, length: Int, custom: Boolean, showIcon: Boolean, success: Boolean) =
        ToastUtils.showToast(context, message, length, custom, showIcon, success)
}
