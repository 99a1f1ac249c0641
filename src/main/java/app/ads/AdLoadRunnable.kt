package app.ads

import android.app.Activity
import android.content.Context
import ads.AdError
import ads.click.AdLoaderBase
import ads.loader.RequestPolicy
import app.admanager.ManagerAdRequest
import app.admanager.ManagerAdView
import app.launch.CoroutineLauncher
import com.obrobex.admob.AdmobHelper

class AdLoadRunnable(
    val adInited: Boolean,
    val loader: BannerAdLoader,
    val activity: Activity,
    val listener: AdLoaderBase.LoadListener?
) : Runnable {
    /**
     * Runs on whatever thread posts it; adInited is captured when the runnable is built, not
     * checked again here.
     */
    override fun run() {
        if (adInited) {
            val adConfig = loader.adConfig
            val applicationContext: Context = activity.applicationContext
            try {
                val adView = ManagerAdView(applicationContext)
                loader.adView = adView
                adView.setAdSizes(loader.getAdSize(activity))
                val adUnitId = adConfig.payload as String
                loader.adUnitId = adUnitId
                loader.adView?.setAdUnitId(adUnitId)
                val builder = ManagerAdRequest.Builder()
                // Requests are disabled only when both the launcher and the request policy
                // disallow them.
                if (!CoroutineLauncher.isAdRequestAllowed(applicationContext) && !RequestPolicy.isAllowed(applicationContext)) {
                    AdmobHelper.setRequestAllowed(false)
                }
                // The listener is attached after loadAd, so callbacks fired before setAdListener
                // are not delivered to it.
                loader.adView?.loadAd(ManagerAdRequest(builder))
                loader.adView?.setAdListener(ColumnsListener(loader, activity, applicationContext))
            } catch (e: Throwable) {
                val loadListener = loader.listener
                loadListener.onLoadFailed(
                    applicationContext,
                    AdError("${loader.tag}:load exception, please check log", 0)
                )
                CoroutineLauncher.getInstance()
                CoroutineLauncher.logException(e)
            }
        } else {
            // Not inited: failure goes to the constructor's listener, which may be null, using the
            // activity as context.
            listener?.onLoadFailed(
                activity,
                AdError("${loader.tag}:Admob has not been inited or is initing", 0)
            )
        }
    }
}
