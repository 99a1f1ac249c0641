package app.ads

import ads.AdError
import ads.AdInfo
import android.content.Context
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * The AdMob events of one [AdController] native load other than the ad itself (which
 * [NativeAdLoadListener] takes): a failed load, clicks and impressions, passed on to the
 * controller's callback.
 */
class MediaListHelper(val context: Context, val adController: AdController) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        val message = "${adController.name}:onAdFailedToLoad errorCode:${error.code} -> ${error.message}"
        CoroutineLauncher.getInstance().log(message)
        adController.listener.onError(context, AdError(message, error.code))
    }

    override fun onAdClicked() {
        CoroutineLauncher.getInstance().log("${adController.name}:onAdClicked")
        adController.listener.onAdClick(context, AdInfo("AM", "NC", adController.adId))
    }

    override fun onAdImpression() {
        CoroutineLauncher.getInstance().log("${adController.name}:onAdImpression")
        adController.listener.onAdShow(context)
    }
}
