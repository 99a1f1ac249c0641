package app.ads2

import ads.AdError
import ads.AdInfo
import ads.AdSlot
import ads.base.AdSlotConfigHolder
import ads.click.InteractionListener
import android.app.Activity
import app.bridge.PayloadHolder
import app.callbacks.ReviewCompletionHandler
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.obrobex.admob.AdmobCallback
import com.obrobex.admob.AdmobHelper
import com.obrobex.admob.AdmobUnitsDefault

/**
 * The AdMob rewarded adapter: it starts the Mobile Ads SDK, loads the rewarded ad of the slot's
 * unit id into [rewardedAd] on the UI thread, and [show] puts it on screen once, passing the
 * reward the user earns on. Shows, clicks, dismissal and failures go to [listener]; each paid
 * impression is logged with [source] and [placement].
 */
class NativeAdapter {
    @JvmField
    val source = "AdmobRewarded"
    @JvmField
    val placement = "rewarded"
    lateinit var adConfig: PayloadHolder
    @JvmField
    var listener: InteractionListener? = null
    @JvmField
    var rewardedAd: RewardedAd? = null
    @JvmField
    var unitId: String = ""
    /** The ad last put on screen; it stays in [rewardedAd] for its paid events but is not shown again. */
    private var shownAd: RewardedAd? = null

    /** Drops the loaded ad and its callbacks. */
    @Synchronized
    fun destroy(activity: Activity?) {
        try {
            rewardedAd?.fullScreenContentCallback = null
            rewardedAd = null
            shownAd = null
            listener = null
            CoroutineLauncher.getInstance().log("$source:destroy")
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    fun getDescription(): String = "$source@" + AdSlotConfigHolder.buildKey(unitId)

    /**
     * A null callback throws; any other missing argument is reported through onError and nothing
     * is loaded.
     */
    fun load(activity: Activity?, adSlot: AdSlot?, callback: InteractionListener?) {
        CoroutineLauncher.getInstance().log("$source:load")
        val config = adSlot?.config
        if (activity == null || adSlot == null || config == null || callback == null) {
            if (callback == null) {
                throw IllegalArgumentException("$source:Please check MediationListener is right.")
            }
            callback.onError(activity, AdError("$source:Please check params is right.", 0))
            return
        }
        adConfig = config
        listener = callback
        AdmobUnitsDefault.initialize(activity, AdmobHelper.isDebugMode, AdmobCallback { inited ->
            activity.runOnUiThread { loadOnUiThread(inited, activity, callback) }
        })
    }

    private fun loadOnUiThread(adInited: Boolean, activity: Activity, callback: InteractionListener) {
        if (!adInited) {
            callback.onError(activity, AdError("$source:Admob has not been inited or is initing", 0))
            return
        }
        val context = activity.applicationContext
        try {
            unitId = adConfig.payload as String
            RewardedAd.load(context, unitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    CoroutineLauncher.getInstance().log("$source:onAdLoaded")
                    rewardedAd = ad
                    // ReviewCompletionHandler logs each paid impression with this adapter's unit
                    // id, source and placement.
                    ad.setOnPaidEventListener(ReviewCompletionHandler(context, this@NativeAdapter))
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            listener?.onAdShow(context)
                        }

                        override fun onAdClicked() {
                            listener?.onAdClick(context, AdInfo("AM", "R", unitId))
                        }

                        override fun onAdDismissedFullScreenContent() {
                            listener?.onAdDismissed(context)
                        }

                        override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                            listener?.onError(
                                context, AdError("$source:onAdFailedToShow errorCode:${error.code} -> ${error.message}", error.code)
                            )
                        }
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    val message = "$source:onAdFailedToLoad errorCode:${error.code} -> ${error.message}"
                    CoroutineLauncher.getInstance().log(message)
                    listener?.onError(context, AdError(message, error.code))
                }
            })
        } catch (t: Throwable) {
            listener?.onError(context, AdError("$source:load exception, please check log", 0))
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    /** True while a loaded rewarded ad waits to be shown. */
    fun isLoaded(): Boolean = rewardedAd.let { it != null && it !== shownAd }

    /**
     * Shows the loaded rewarded ad over [activity]; [onReward] hears the reward once the user has
     * earned it. False when none is loaded or showing throws. An ad is shown once; it stays in
     * [rewardedAd] for its paid events.
     */
    @Synchronized
    fun show(activity: Activity, onReward: (RewardItem) -> Unit): Boolean {
        val loaded = rewardedAd
        if (loaded == null || loaded === shownAd) return false
        return try {
            shownAd = loaded
            loaded.show(activity) { reward -> onReward(reward) }
            true
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
            false
        }
    }
}
