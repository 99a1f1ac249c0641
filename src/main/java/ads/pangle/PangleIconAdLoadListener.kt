/*
 * Turns a loaded native ad into a finished icon-card view and reports it to the card's listener.
 * The ad is stored on the card, the card's layout is inflated and filled from the ad data, and the
 * clickable views are registered with the ad. The result is then wrapped in the card's container
 * layout before onAdLoaded receives it. Missing ad data, or any exception while building, leads to
 * onAdLoadError instead, and request errors are posted to the UI thread through a notifier.
 */
package ads.pangle

import ads.AdError
import ads.AdInfo
import ads.loader.ImageLoader
import app.logging.CoroutineLauncher
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import np.NPFog

class PangleIconAdLoadListener(
    private val card: PangleIconCard,
    private val context: Context,
    private val activity: Activity
) : PAGNativeAdLoadListener {

    override fun onAdLoaded(pagNativeAd: PAGNativeAd) {
        // Stored before the listener check, so the ad stays on the card even when nobody is
        // listening; the code below reads it back from the card.
        card.nativeAd = pagNativeAd
        CoroutineLauncher.getInstance().log(card.cardName + ":onAdLoaded")
        // With no listener set, nothing is built or reported.
        card.listener?.let { callback ->
            val appCtx = activity.getApplicationContext()
            var view: View? = null
            try {
                val nativeAdData = card.nativeAd?.nativeAdData
                if (nativeAdData != null) {
                    // Inflated without a parent, so the root's XML layout attributes are not
                    // applied until it is added to the container below.
                    val adView = LayoutInflater.from(appCtx).inflate(card.layoutRes, null) as ViewGroup
                    val title = adView.findViewById<TextView>(NPFog.d(2124666989))
                    val desc = adView.findViewById<TextView>(NPFog.d(2124667000))
                    val action = adView.findViewById<Button>(NPFog.d(2124666955))
                    val icon = adView.findViewById<ImageView>(NPFog.d(2124666998))
                    val logo = adView.findViewById<LinearLayout>(NPFog.d(2124666946))
                    ImageLoader.loadImage(
                        PangleIconImageCallback(card, icon),
                        activity, nativeAdData.icon.imageUrl
                    )

                    // The ad's logo view replaces whatever the logo container held; with no logo
                    // view, the container keeps its layout-defined visibility.
                    val logoView = nativeAdData.adLogoView
                    if (logoView != null) {
                        logo.visibility = View.VISIBLE
                        logo.removeAllViews()
                        logo.addView(logoView)
                    }

                    title.text = nativeAdData.title
                    desc.text = nativeAdData.description
                    action.text = nativeAdData.buttonText

                    val clickViews = ArrayList<View>()
                    clickViews.add(title)
                    clickViews.add(desc)
                    clickViews.add(action)
                    clickViews.add(icon)

                    // Only the call-to-action button is passed as a creative view, while title,
                    // description, button and icon are all click views.
                    val creativeViews = ArrayList<View>()
                    creativeViews.add(action)

                    card.nativeAd?.registerViewForInteraction(
                        adView,
                        clickViews,
                        creativeViews,
                        null,
                        PangleIconInteractionListener(appCtx, card)
                    )

                    // wrap the ad view into the outer container layout
                    val container: View = LayoutInflater.from(activity).inflate(card.containerLayoutRes, null)
                    (container.findViewById<View>(NPFog.d(2124666995)) as LinearLayout).addView(adView)
                    // Assigned only after every step above has succeeded, so an exception anywhere
                    // leaves view null.
                    view = container
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                card.listener?.onAdLoadError(
                    appCtx,
                    AdError(card.cardName + ":getAdView exception " + e.message + "}", 0)
                )
            }
            if (view != null) {
                callback.onAdLoaded(activity, view, AdInfo("PG", "NB", card.adId))
            } else {
                callback.onAdLoadError(context, AdError(card.cardName + ":getAdView return null", 0))
            }
        }
    }

    override fun onError(code: Int, message: String) {
        activity.runOnUiThread(InterstitialErrorNotifier(card, context, code, message))
    }
}
