package constants

/**
 * The adapter class names of the fallback requests that close a request list (id "n", which
 * matches any placement): the app's own house banner and native card. The app carries neither,
 * so a fallback request loads no ad.
 */
object AdConstants {
    @JvmField val bannerFallback: String = "ads.house.HouseBannerAd"
    @JvmField val nativeFallback: String = "ads.house.HouseNativeAd"
}
