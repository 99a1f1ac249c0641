package extensions

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig

/** The app's settings (folder sorting, pinned folders, columns, story and theme choices), on the application context. */
val Context.config: AdConfig
    get() = AdConfig(applicationContext ?: this)
