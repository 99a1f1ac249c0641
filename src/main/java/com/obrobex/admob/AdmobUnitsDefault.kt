package com.obrobex.admob

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The AdMob defaults of the ad config: which kind of ad each configured list asks for, the SDK
 * start-up, and the paid-event report (the same as [AdmobHelper.logPaidEvent]).
 */
object AdmobUnitsDefault {

    private const val TAG = "AdmobUnitsDefault"

    /** The banner lists. */
    @JvmField
    val banner: AdFormat = AdFormat.BANNER

    /** Native ads shown in a banner's place. */
    @JvmField
    val nativeBanner: AdFormat = AdFormat.NATIVE

    /** The large native ads of the lists and exit cards. */
    @JvmField
    val nativeAd: AdFormat = AdFormat.NATIVE_BIG

    @JvmField
    val interstitial: AdFormat = AdFormat.INTERSTITIAL

    /** The ad shown while the app starts. */
    @JvmField
    val splash: AdFormat = AdFormat.APP_OPEN

    private val started = AtomicBoolean(false)

    @Volatile
    private var initialized = false

    /** True once the SDK reported that it started. */
    @JvmStatic
    fun isInitialized(): Boolean = initialized

    /**
     * Starts the Mobile Ads SDK once; [callback] hears true when it has started (at once when it
     * already had), false when starting failed. [debug] marks test requests.
     */
    @JvmStatic
    fun initialize(context: Context, debug: Boolean, callback: AdmobCallback?) {
        AdmobHelper.setDebugMode(debug)
        if (initialized) {
            callback?.onResult(true)
            return
        }
        if (!started.compareAndSet(false, true)) {
            // Already starting: answer once the first start has finished.
            waitForStart(callback, 0)
            return
        }
        try {
            MobileAds.initialize(context.applicationContext) {
                initialized = true
                callback?.onResult(true)
            }
        } catch (e: Throwable) {
            Log.w(TAG, "Mobile Ads failed to start: $e")
            started.set(false)
            callback?.onResult(false)
        }
    }

    private fun waitForStart(callback: AdmobCallback?, tries: Int) {
        if (callback == null) return
        Handler(Looper.getMainLooper()).postDelayed({
            when {
                initialized -> callback.onResult(true)
                !started.get() || tries >= 50 -> callback.onResult(false)
                else -> waitForStart(callback, tries + 1)
            }
        }, 100L)
    }

    @JvmStatic
    fun logPaidEvent(
        context: Context,
        adValue: Any?,
        adUnitId: String?,
        adapterName: String?,
        tag: String?,
        placement: String?
    ) = AdmobHelper.logPaidEvent(context, adValue, adUnitId, adapterName, tag, placement)
}
