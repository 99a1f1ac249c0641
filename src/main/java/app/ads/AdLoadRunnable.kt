/*
 * AdLoadRunnable, when run, builds an Ad Manager banner view for the loader, sets its sizes and
 * unit id, requests an ad and attaches a listener. If ads are not initialised, the error goes to
 * the listener passed in, which may be null. If setup throws, the error goes to the loader's own
 * listener and the exception is logged.
 */
package app.ads

import android.app.Activity
import android.content.Context
import ads.AdError
import ads.click.LoadListener
import ads.loader.RequestPolicy
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.admanager.AdManagerAdRequest as ManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView as ManagerAdView
import com.obrobex.admob.AdmobHelper

class AdLoadRunnable(
    val adInited: Boolean,
    val loader: HiddenListener,
    val activity: Activity,
    val listener: LoadListener?
) : Runnable {
    override fun run() {
        if (adInited) {
            val adConfig = loader.adConfig
            val applicationContext: Context = activity.applicationContext
            try {
                val adView = ManagerAdView(applicationContext)
                loader.adView = adView
                adView.setAdSizes(loader.getAdSize(activity))
                // A payload that is not a String throws here and is handled by the catch below.
                val adUnitId = adConfig.payload as String
                loader.adUnitId = adUnitId
                loader.adView?.setAdUnitId(adUnitId)
                val builder = ManagerAdRequest.Builder()
                // The helper is switched off only when both checks fail; otherwise it is left as
                // it was. The ad is requested in either case.
                if (!RequestPolicy.isAdRequestAllowed(applicationContext) && !RequestPolicy.isAllowed(applicationContext)) {
                    AdmobHelper.setRequestAllowed(false)
                }
                loader.adView?.loadAd(builder.build())
                loader.adView?.setAdListener(ColumnsListener(loader, activity, applicationContext))
            } catch (e: Throwable) {
                // Both failure paths report error code 0 with the loader's tag as the message
                // prefix.
                val loadListener = loader.listener
                loadListener.onError(
                    applicationContext,
                    AdError("${loader.tag}:load exception, please check log", 0)
                )
                CoroutineLauncher.getInstance().logException(e)
            }
        } else {
            // With a null listener, an uninitialised state is dropped silently.
            listener?.onError(
                activity,
                AdError("${loader.tag}:Admob has not been inited or is initing", 0)
            )
        }
    }
}
