package helpers

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** The app's settings in the (context) form. */
fun getConfig(context: Context): AppConfig = AppConfig.getInstance(context)
