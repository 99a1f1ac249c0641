package gallery.hidepictures.photovault.lockgallery.ads

/** What asking for the splash ad led to. */
enum class LoadAdStatus {
    /** A new ad is being loaded. */
    LOAD_AD,
    /** An ad is already loading. */
    LOADING_AD,
    /** A loaded ad is waiting to be shown. */
    HAS_CACHE_AD,
    /** No network, so no ad is loaded. */
    NO_NETWORK,
    /** The user bought remove-ads. */
    HAS_REMOVE_ADS,
    /** Ads are switched off for this start. */
    DISABLE_LOAD_AD,
    /** Too little time is left on the splash screen to load an ad. */
    NO_LOADING_TIME
}
