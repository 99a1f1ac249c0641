package app.ads

import ads.AdError
import ads.AdInfo
import android.app.Activity
import android.content.Context
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.obrobex.admob.AdmobHelper

/**
 * The AdMob events of one [HiddenListener] banner, passed on to the loader's callback: the
 * filled banner as its view (with its paid impressions logged), a failed load as an error, and
 * clicks and impressions.
 */
class ColumnsListener(
    val loader: HiddenListener,
    val activity: Activity,
    val context: Context
) : AdListener() {

    override fun onAdLoaded() {
        CoroutineLauncher.getInstance().log("${loader.tag}:onAdLoaded")
        val adView = loader.adView ?: return
        // Each paid impression is logged with the loader's unit id, the mediation network that
        // served it, and the loader's tag and format.
        adView.setOnPaidEventListener { value ->
            val network = loader.adView?.responseInfo?.mediationAdapterClassName
            AdmobHelper.logPaidEvent(context, value, loader.adUnitId, network, loader.adTag, loader.screenName)
        }
        loader.listener.onLoaded()
        loader.listener.onViewReady(activity, adView, loader.adUnitId)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val message = "${loader.tag}:onAdFailedToLoad errorCode:${error.code} -> ${error.message}"
        CoroutineLauncher.getInstance().log(message)
        loader.listener.onError(context, AdError(message, error.code))
    }

    override fun onAdClicked() {
        CoroutineLauncher.getInstance().log("${loader.tag}:onAdClicked")
        loader.listener.onAdClick(context, AdInfo("AM", "B", loader.adUnitId))
    }

    override fun onAdImpression() {
        CoroutineLauncher.getInstance().log("${loader.tag}:onAdImpression")
        loader.listener.onAdShow(context)
    }
}
