package app.ads

import ads.AdError
import ads.AdSlot
import ads.base.AdSlotConfigHolder
import android.app.Activity
import app.bridge.PayloadHolder
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.obrobex.admob.AdmobHelper
import com.obrobex.admob.AdmobUnitsDefault

/**
 * The AdMob banner adapter (AdsConfig.typeNameFirst): it starts the Mobile Ads SDK, then
 * [AdFlowOnUiThread] runs [AdLoadRunnable] on the UI thread, which builds [adView] for the slot's
 * unit id and loads it; [ColumnsListener] reports the banner to [listener] once it has filled.
 */
class HiddenListener : AdSlotConfigHolder() {
    @JvmField
    val tag = "AdmobBanner"
    lateinit var adConfig: PayloadHolder
    lateinit var listener: AdSlotConfigHolder.AdLoadCallback
    @JvmField
    var adView: AdManagerAdView? = null
    @JvmField
    var adUnitId: String = ""
    /** The placement tag and the ad format that paid impressions are logged under. */
    val adTag: String get() = tag
    @JvmField
    val screenName = "banner"

    /** Destroys the banner view, so that no late event reaches the callback. */
    @Synchronized
    override fun destroy(activity: Activity?) {
        try {
            adView?.let {
                it.adListener = null
                it.destroy()
            }
            adView = null
            CoroutineLauncher.getInstance().log("$tag:destroy")
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    override fun getDescription(): String = "$tag@" + AdSlotConfigHolder.buildKey(adUnitId)

    /**
     * A null callback throws; any other missing argument is reported through onError and nothing
     * is loaded.
     */
    override fun load(activity: Activity?, adSlot: AdSlot?, callback: AdSlotConfigHolder.AdLoadCallback?) {
        CoroutineLauncher.getInstance().log("$tag:load")
        val config = adSlot?.config
        if (activity == null || adSlot == null || config == null || callback == null) {
            if (callback == null) {
                throw IllegalArgumentException("$tag:Please check MediationListener is right.")
            }
            callback.onError(activity, AdError("$tag:Please check params is right.", 0))
            return
        }
        adConfig = config
        listener = callback
        AdmobUnitsDefault.initialize(activity, AdmobHelper.isDebugMode, AdFlowOnUiThread(activity, this, callback))
    }

    /**
     * The anchored adaptive banner size for the full width of the activity's screen, in dp; for
     * example a 1080 px wide screen at density 3 asks for a 360 dp wide banner.
     */
    fun getAdSize(activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
    }
}
