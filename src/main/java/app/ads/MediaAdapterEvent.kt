/*
 * Checks that the SDK is ready, records the unit id on the loader, then builds an AdLoader whose
 * native-ad callback calls onLoaded and whose AdListener passes failures, clicks and impressions
 * to loader.listener. onLoaded stores the ad and reports it loaded before buildView turns it into
 * a NativeAdView. A null view then becomes an error, so the callback can hear onLoaded followed by
 * onError for the same ad.
 */
package app.ads

import ads.AdError
import ads.AdInfo
import ads.click.LoadListener
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.obrobex.admob.AdmobHelper
import config.RemoteConfig
import np.NPFog

/**
 * The UI-thread step of a [SelectionState] native banner load. With the SDK started ([adInited])
 * it asks AdLoader for one native ad of the slot's unit id, builds the banner row when it comes
 * and hands it to the adapter's callback; without it the failure goes to [listener].
 */
class MediaAdapterEvent(
    val adInited: Boolean,
    val loader: SelectionState,
    val activity: Activity,
    val listener: LoadListener?
) : Runnable {

    override fun run() {
        if (!adInited) {
            // This early failure goes to the constructor's listener with the activity; every later
            // event goes to loader.listener with the application context.
            listener?.onError(activity, AdError("${loader.tag}:Admob has not been inited or is initing", 0))
            return
        }
        val context = activity.applicationContext
        try {
            // A non-String payload or an adConfig never set by load throws and is caught below.
            val adUnitId = loader.adConfig.payload as String
            loader.adUnitId = adUnitId
            AdLoader.Builder(context, adUnitId)
                .forNativeAd { ad -> onLoaded(context, ad) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        val message = "${loader.tag}:onAdFailedToLoad errorCode:${error.code} -> ${error.message}"
                        CoroutineLauncher.getInstance().log(message)
                        loader.listener.onError(context, AdError(message, error.code))
                    }

                    override fun onAdClicked() {
                        // "NB" keeps these clicks apart from the "B", "I" and "NC" AdInfo values
                        // of the other AdMob adapters.
                        loader.listener.onAdClick(context, AdInfo("AM", "NB", loader.adUnitId))
                    }

                    override fun onAdImpression() {
                        loader.listener.onAdShow(context)
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder().setAdChoicesPlacement(loader.adChoicesPosition).build()
                )
                .build()
                .loadAd(AdRequest.Builder().build())
        } catch (t: Throwable) {
            loader.listener.onError(context, AdError("${loader.tag}:load exception, please check log", 0))
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    private fun onLoaded(context: Context, ad: NativeAd) {
        CoroutineLauncher.getInstance().log("${loader.tag}:onNativeAdLoaded")
        // Stored before the view is built, so SelectionState.destroy can release the ad even when
        // building fails.
        loader.nativeAd = ad
        loader.listener.onLoaded()
        // The network name comes from this ad's own response info, so it does not depend on
        // loader.nativeAd still being set.
        ad.setOnPaidEventListener { adValue ->
            AdmobHelper.logPaidEvent(
                context, adValue, loader.adUnitId,
                ad.responseInfo?.mediationAdapterClassName, loader.tag, "native_banner"
            )
        }
        val view = buildView(ad)
        if (view != null) {
            loader.listener.onViewReady(context, view, loader.adUnitId)
        } else {
            loader.listener.onError(context, AdError("${loader.tag}:getAdView return null", 0))
        }
    }

    /**
     * The banner row of [ad], or null when its text matches the remote blocklist or building
     * fails. The cover image and the media area of the layout stay hidden.
     */
    private fun buildView(ad: NativeAd): View? = synchronized(loader) {
        // Locks the same monitor as SelectionState's synchronized destroy, so building the row and
        // destroying the ad do not run at the same time.
        try {
            // Headline and body are joined with a space, and a missing part becomes the text
            // "null": headline "Sale" with no body is checked as "Sale null".
            if (RemoteConfig.containsBlocked("${ad.headline} ${ad.body}")) {
                null
            } else {
                // Inflated with the activity, whose theme applies, and with no parent, while the
                // wrapping NativeAdView uses the application context.
                val inflate = LayoutInflater.from(activity).inflate(loader.layoutId, null)
                val adView = NativeAdView(activity.applicationContext)
                adView.addView(inflate)
                // Registering these views lets the SDK handle taps on them as ad clicks; the ids
                // come from NPFog.d at run time.
                adView.headlineView = inflate.findViewById<View>(NPFog.d(2124666989))
                adView.bodyView = inflate.findViewById<View>(NPFog.d(2124667000))
                adView.callToActionView = inflate.findViewById<View>(NPFog.d(2124666955))
                adView.iconView = inflate.findViewById<View>(NPFog.d(2124666998))
                inflate.findViewById<View>(NPFog.d(2124667004))?.visibility = View.GONE
                inflate.findViewById<View>(NPFog.d(2124667006))?.visibility = View.GONE
                (adView.headlineView as TextView).text = ad.headline
                (adView.bodyView as TextView).text = ad.body
                (adView.callToActionView as TextView).text = ad.callToAction
                val icon = ad.icon
                // An ad without an icon hides the icon view rather than leaving it blank.
                if (icon != null) {
                    (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                } else {
                    (adView.iconView as ImageView).visibility = View.GONE
                }
                // Binds the ad only after every asset view is registered and filled. A missing or
                // wrongly typed view makes a cast above throw, which the catch turns into null and
                // so into the getAdView error.
                adView.setNativeAd(ad)
                adView
            }
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
            null
        }
    }
}
