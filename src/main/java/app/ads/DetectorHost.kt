/*
 * Runs as a Runnable and reports only through the loader's fields and callbacks. It records the
 * unit id, stores the loaded interstitial in loader.interstitialAd for LoveBrush3.show to find,
 * and routes show success or failure into loader.onShowResult, which passes it to the pending show
 * callback once. Errors before the SDK is ready go to the constructor's listener; later errors go
 * to loader.listener.
 */
package app.ads

import ads.AdError
import ads.AdInfo
import ads.click.InteractionListener
import android.app.Activity
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.callbacks.BoundCallback

/**
 * The UI-thread step of a [LoveBrush3] interstitial load. With the SDK started ([adInited]) it
 * loads the interstitial of the slot's unit id and keeps it on the adapter, wiring its screen
 * events to the adapter's listener; without it the failure goes to [listener].
 */
class DetectorHost(
    val adInited: Boolean,
    val loader: LoveBrush3,
    val activity: Activity,
    val listener: InteractionListener?
) : Runnable {

    override fun run() {
        // Reported against the activity itself, since the application context is taken only once
        // the SDK is known to be ready.
        if (!adInited) {
            listener?.onError(activity, AdError("${loader.adType}:Admob has not been inited or is initing", 0))
            return
        }
        val context = activity.applicationContext
        try {
            // A payload that is not a String, or a loader whose adConfig was never set by load,
            // throws here and ends in the catch below.
            val adUnitId = loader.adConfig.payload as String
            loader.unitId = adUnitId
            InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    CoroutineLauncher.getInstance().log("${loader.adType}:onAdLoaded")
                    loader.interstitialAd = ad
                    // BoundCallback logs each paid impression with the adapter's unit id, type and name.
                    ad.setOnPaidEventListener(BoundCallback(4, context, loader))
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            // Resolves the pending show first; onShowResult clears its callback,
                            // so a repeated event for the same ad reaches nobody.
                            loader.onShowResult(true)
                            loader.listener?.onAdShow(context)
                        }

                        override fun onAdClicked() {
                            loader.listener?.onAdClick(context, AdInfo("AM", "I", loader.unitId))
                        }

                        // Dismissal leaves onShowResult alone; the show result was already passed
                        // on when the ad appeared.
                        override fun onAdDismissedFullScreenContent() {
                            loader.listener?.onAdDismissed(context)
                        }

                        override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                            // The ad stays marked as shown in LoveBrush3, so isLoaded stays false
                            // and it is not offered again.
                            loader.onShowResult(false)
                            loader.listener?.onError(
                                context, AdError("${loader.adType}:onAdFailedToShow errorCode:${error.code} -> ${error.message}", error.code)
                            )
                        }
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    val message = "${loader.adType}:onAdFailedToLoad errorCode:${error.code} -> ${error.message}"
                    CoroutineLauncher.getInstance().log(message)
                    loader.listener?.onError(context, AdError(message, error.code))
                }
            })
        } catch (t: Throwable) {
            // Any throw from the cast or from starting the load is reported with code 0, and its
            // details go to the exception log.
            loader.listener?.onError(context, AdError("${loader.adType}:load exception, please check log", 0))
            CoroutineLauncher.getInstance().logException(t)
        }
    }
}
