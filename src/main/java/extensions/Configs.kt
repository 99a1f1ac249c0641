package extensions

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** The app's settings objects, reached from any Context (each is one shared instance). */

fun Context.getConfig(): AppConfig = AppConfig.getInstance(this)

/** The gallery's list settings: sorting, grouping, pinned folders. */
fun Context.getGalleryConfig(): AppSettings = AppSettings.getInstance(this)

val Context.appSettings: AppSettings
    get() = AppSettings.getInstance(this)
