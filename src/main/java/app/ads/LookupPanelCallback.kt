package app.ads

import ads.AdError
import ads.AdSlot
import ads.base.AdSlotConfigHolder
import ads.click.InteractionListener
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.ads.SplashAdController
import app.bridge.PayloadHolder
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obrobex.admob.AdmobHelper
import com.obrobex.admob.AdmobUnitsDefault

/**
 * The AdMob app open adapter (AdsConfig.typeNameSixth, the splash): it starts the Mobile Ads SDK,
 * then [AdCallbackOnUiThread] runs [ColorClickListener] on the UI thread, which loads the app open
 * ad of the slot's unit id into [appOpenAd]; [show] puts it on screen once. Shows, clicks, dismissal
 * and failures go to [listener]; each paid impression is logged with [adType] and [adName].
 */
class LookupPanelCallback {
    @JvmField
    val adType = "AdmobOpenAd"
    @JvmField
    val adName = "app_open"
    lateinit var adConfig: PayloadHolder
    @JvmField
    var listener: InteractionListener? = null
    @JvmField
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var unitId: String = ""
    /** Hears whether the ad of the pending [show] went on screen. */
    private var showResult: ((Boolean) -> Unit)? = null
    /** The ad last put on screen; it stays in [appOpenAd] for its paid events but is not shown again. */
    private var shownAd: Any? = null

    /** Drops the loaded ad and its callbacks. */
    @Synchronized
    fun destroy(activity: Activity?) {
        try {
            appOpenAd?.fullScreenContentCallback = null
            appOpenAd = null
            showResult = null
            shownAd = null
            listener = null
            CoroutineLauncher.getInstance().log("$adType:destroy")
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    fun getDescription(): String = "$adType@" + AdSlotConfigHolder.buildKey(unitId)

    /**
     * A null callback throws; any other missing argument is reported through onError and nothing
     * is loaded.
     */
    fun load(activity: Activity?, adSlot: AdSlot?, callback: InteractionListener?) {
        CoroutineLauncher.getInstance().log("$adType:load")
        val config = adSlot?.config
        if (activity == null || adSlot == null || config == null || callback == null) {
            if (callback == null) {
                throw IllegalArgumentException("$adType:Please check MediationListener is right.")
            }
            callback.onError(activity, AdError("$adType:Please check params is right.", 0))
            return
        }
        adConfig = config
        listener = callback
        AdmobUnitsDefault.initialize(activity, AdmobHelper.isDebugMode, AdCallbackOnUiThread(activity, this, callback))
    }

    /** True while a loaded app open ad waits to be shown. */
    fun isLoaded(): Boolean = appOpenAd.let { it != null && it !== shownAd }

    /**
     * Shows the loaded app open ad over [activity]; false when none is loaded or showing throws.
     * An ad is shown once; it stays in [appOpenAd] for its paid events. [onResult], when given,
     * hears whether it went on screen.
     */
    @Synchronized
    fun show(activity: Activity, onResult: ((Boolean) -> Unit)? = null): Boolean {
        val loaded = appOpenAd
        if (loaded == null || loaded === shownAd) {
            onResult?.invoke(false)
            return false
        }
        return try {
            shownAd = loaded
            showResult = onResult
            loaded.show(activity)
            true
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
            onShowResult(false)
            false
        }
    }

    /** Shows the ad over the splash screen; [controller] hears whether it went on screen. */
    fun showSplashAd(activity: FragmentActivity, controller: SplashAdController) {
        show(activity) { shown -> controller.onResult(shown) }
    }

    /** Passes the outcome of the pending show on, once. */
    fun onShowResult(shown: Boolean) {
        val result = showResult
        showResult = null
        result?.invoke(shown)
    }
}
