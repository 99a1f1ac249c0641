package registry

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper2

/** The splash ad helper of the splash screen now starting; set when its ad work starts. */
object SplashHelperRegistry {
    @JvmField
    var splashHelper: SplashFullAdHelper2? = null
}
