package extensions

import android.content.Context
import app.events.AppPreferences
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** Context helpers called in the static form ContextExtensions.x(context, ...). */
object ContextExtensions {
    /** The app's settings (the "Prefs" store), shared by every caller. */
    @JvmStatic
    fun getConfig(context: Context): AppConfig = AppConfig.getInstance(context)

    /** The vault's own settings: PIN, recovery e-mail, security question. */
    @JvmStatic
    fun getPrivateConfig(context: Context): AppPreferences = AppPreferences.getInstance(context)

    /** Shows the text of [resId] with the default length and style; [defaultsMask] marks the omitted options. */
    @JvmStatic
    fun showToast(context: Context, resId: Int, defaultsMask: Int) = ToastUtils.showToast(context, resId)

    @JvmStatic
    fun toast(context: Context, message: String) = ToastUtils.showToast(context, message)

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = ToastUtils.isDarkMode(context)
}
