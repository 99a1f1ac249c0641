/*
 * Configures and starts one native ad request from an ad slot's config. load checks its inputs,
 * keeps the callback as listener, reads app id, icon, layout and cover width from the config's
 * extra Bundle, and initializes the SDK before requesting the ad. PangleMediaAdLoadListener then
 * reads layoutRes, coverWidth, adId and listener back from this card. Errors before the request go
 * to the callback passed to load, while an exception thrown by the request itself goes through the
 * stored listener.
 */
package ads.pangle

import ads.AdSlot
import ads.PangleInitializer
import ads.AdError
import ads.click.AdCallback
import ads.base.AdSlotConfigHolder
import ads.base.BaseNativeAdapter
import app.logging.CoroutineLauncher
import app.bridge.PayloadHolder
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest

/**
 * Loads one native ad per loadAd call; nativeAd and listener hold the latest result until
 * destroy clears them.
 */
class PangleNativeCard : BaseNativeAdapter() {
    @JvmField
    val cardName = "PangleNativeCard"
    lateinit var adConfig: PayloadHolder
    @JvmField
    var listener: AdCallback? = null
    var appIconRes = 0
    /**
     * Default layout, kept when the extra Bundle has no layout_id.
     */
    var layoutRes = 2131558481
    @JvmField
    var adId = ""
    var appId = ""
    /**
     * Width in pixels given to the media area; load sets it to the screen width unless the extra
     * supplies cover_width.
     */
    var coverWidth = 0f
    var nativeAd: PAGNativeAd? = null

    /**
     * No request is cancelled here: a load that finishes after destroy still stores its ad in
     * nativeAd, but with listener null no view is built.
     */
    override fun destroy(activity: Activity) {
        nativeAd = null
        //cancel the resources.
        if (listener != null) {
            listener = null
        }
    }

    override fun getDescription(): String {
        return cardName + "@" + this.adId
    }

    public override fun load(activity: Activity, adSlot: AdSlot?, callback: AdSlotConfigHolder.AdLoadCallback?) {
        val appCtx = activity.getApplicationContext()
        CoroutineLauncher.getInstance().log(cardName + ":load")
        val config = adSlot?.config
        // A null callback cannot be told anything, so it throws; any other missing input is
        // reported through onError.
        if (appCtx == null || adSlot == null || config == null || callback == null) {
            if (callback == null) {
                throw IllegalArgumentException(cardName + ":Please check MediationListener is right.")
            }
            callback.onError(appCtx, AdError(cardName + ":Please check params is right.", 0))
            return
        }
        this.listener = callback as AdCallback?
        try {
            // Screen width is the fallback, so a 1080-pixel-wide screen with no cover_width in the
            // extra gives a coverWidth of 1080.
            coverWidth = appCtx.getResources().getDisplayMetrics().widthPixels.toFloat()
            adConfig = config
            // A non-Bundle extra or a non-String payload throws ClassCastException, which the
            // outer catch reports through onError.
            val extra: Bundle = config.extra as Bundle
            appId = extra.getString("app_id", "")
            appIconRes = extra.getInt("app_icon", appIconRes)
            layoutRes = extra.getInt("layout_id", layoutRes)
            coverWidth = extra.getFloat("cover_width", coverWidth)
            // An empty or absent app_id stops here, before the SDK is initialized.
            if (TextUtils.isEmpty(appId)) {
                callback.onError(appCtx, AdError(cardName + ":appId is empty", 0))
                CoroutineLauncher.getInstance().log(cardName + ":appId is empty")
                return
            } else {
                adId = adConfig.payload as String
            }
            PangleInitializer.init(activity, appId, appIconRes, object : LoadCallback {
                override fun onResult(success: Boolean) {
                    if (success) {
                        val innerAppCtx = activity.getApplicationContext()
                        try {
                            PAGNativeAd.loadAd(
                                adId, PAGNativeRequest(),
                                PangleMediaAdLoadListener(
                                    this@PangleNativeCard,
                                    innerAppCtx, activity
                                )
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            // Inside the init callback the error goes through the stored listener,
                            // which destroy may already have cleared.
                            listener?.onError(
                                innerAppCtx,
                                AdError(
                                    ((cardName
                                            ) + ":loadAd exception " + e.message) + "}", 0
                                )
                            )
                        }
                    } else {
                        // Init failure uses the callback passed to load rather than listener, so
                        // it is reported even if destroy ran in the meantime.
                        callback.onError(
                            appCtx, AdError(
                                cardName
                            + ": init failed", 0)
                        )
                        CoroutineLauncher.getInstance().log(cardName + ": init failed")
                    }
                }
            })
        } catch (e: Throwable) {
            CoroutineLauncher.getInstance().logException(e)
            callback.onError(
                appCtx, AdError(
                    ((cardName
                     ) + ":loadAd exception " + e.message) + "}", 0
                )
            )
        }
    }
}
