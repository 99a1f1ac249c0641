@file:JvmName("AppConfigKt")

package prefs

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** The app's settings (language, sort orders, flags), one shared instance. */
fun getPreferences(context: Context): AppConfig = AppConfig.getInstance(context)

/** The app's settings, as [getPreferences]. */
val Context.config: AppConfig
    get() = AppConfig.getInstance(this)
