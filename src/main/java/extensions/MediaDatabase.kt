package extensions

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** The app's settings, called as MediaDatabase.appPrefs(context). */
object MediaDatabase {
    @JvmStatic
    fun appPrefs(context: Context): AppConfig = AppConfig.getInstance(context)
}
