package app.deferred

import android.content.Context
import extensions.getPreferences
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** The app settings; the same instance as [getPreferences]. */
fun Context.getConfig(): AppConfig = getPreferences(this)
