package app.ads

/**
 * The adapter class names of the Ad Manager ("am-" / "ad_m-") requests, by kind; a request list
 * names the adapter that loads it by these (the same adapters AdStringParser names for "ad_m-" keys).
 */
object AdPlatform {
    @JvmField val banner: String = AdsConfig.typeNameFirst
    @JvmField val nativeBanner: String = AdsConfig.typeNameSecond
    @JvmField val nativeAd: String = AdsConfig.typeNameThird
    @JvmField val interstitial: String = AdsConfig.typeNameFourth
    @JvmField val splash: String = AdsConfig.typeNameSixth
}
