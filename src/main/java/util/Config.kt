package util

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings

/** The app's settings, one shared instance (held with the application context). */
fun getConfig(context: Context): AppSettings = AppSettings.getInstance(context)
