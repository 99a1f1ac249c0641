package app.ads.pangle

/**
 * The adapter class names of the Pangle requests, by kind; a request list names the adapter
 * that loads it by these. Native and video name the app's own Pangle adapters (ads.pangle); the other kinds
 * name adapters that this app does not carry, so a request for them loads no ad.
 */
object PangleAdTypes {
    @JvmField val nativeAd: String = "ads.pangle.PangleNativeCard"
    @JvmField val video: String = "ads.pangle.PangleVideoSource"
    @JvmField val banner: String = "ads.pangle.PangleBanner"
    @JvmField val nativeBanner: String = "ads.pangle.PangleNativeBanner"
    @JvmField val interstitial: String = "ads.pangle.PangleInterstitial"
    @JvmField val splash: String = "ads.pangle.PangleSplash"
}
