package helpers

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** The app's settings, one shared instance. */

val Context.config: AppConfig
    get() = AppConfig.getInstance(this)

@JvmName("getConfigOf")
fun Context.getConfig(): AppConfig = AppConfig.getInstance(this)
