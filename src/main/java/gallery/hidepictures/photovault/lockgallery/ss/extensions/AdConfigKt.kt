package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig

/**
 * The gallery settings, read through the application context so no screen is held. The callers
 * reach them as a property, as extension calls and as a plain call; all of them give the same
 * settings (a new [AdConfig] over the shared store, like [config]).
 */
val Context.adConfig: AdConfig
    @JvmName("adConfigValue") get() = AdConfig(applicationContext ?: this)

fun Context.getAdConfig(): AdConfig = adConfig

@JvmName("adConfigOf")
fun Context.adConfig(): AdConfig = adConfig

fun adConfig(context: Context): AdConfig = context.adConfig
