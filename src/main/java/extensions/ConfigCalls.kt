package extensions

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** The app's settings in the form (context) that some callers use; see Configs.kt. */

fun getConfig(context: Context): AppConfig = AppConfig.getInstance(context)
