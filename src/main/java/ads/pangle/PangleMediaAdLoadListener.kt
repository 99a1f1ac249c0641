/*
 * Builds the view for a native ad with a media area once the ad SDK reports a load, and hands it
 * to the load callback. The ad is stored on the card and the card's layout is inflated. The static
 * cover image is hidden, the ad's media view is sized from coverWidth, and the text, icon and logo
 * are filled before the clickable views are registered. A finished view goes to onViewReady, while
 * missing ad data, a missing view id or any other exception ends in onError.
 */
package ads.pangle

import ads.AdError
import ads.base.AdSlotConfigHolder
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

class PangleMediaAdLoadListener(
    private val card: PangleNativeCard,
    private val context: Context,
    private val activity: Activity
) : PAGNativeAdLoadListener {

    override fun onAdLoaded(pagNativeAd: PAGNativeAd) {
        card.nativeAd = pagNativeAd
        CoroutineLauncher.getInstance().log(card.cardName + ":onAdLoaded")
        card.listener?.let { callback ->
            val layoutId = card.layoutRes
            val actContext = activity
            val appCtx = actContext.getApplicationContext()

            CoroutineLauncher.getInstance().log(card.cardName + ":getAdView")
            var view: ViewGroup? = null
            try {
                val canvas = card.nativeAd?.nativeAdData
                canvas?.let {
                    // Every lookup below uses !!, so a layout lacking one of these ids throws here
                    // and is reported through the catch.
                    view = LayoutInflater.from(actContext).inflate(layoutId, null) as ViewGroup
                    //add your view and assets.
                    val title = view!!.findViewById<TextView>(NPFog.d(2124666989))!!
                    val desc = view!!.findViewById<TextView>(NPFog.d(2124667000))!!
                    val action = view!!.findViewById<Button>(NPFog.d(2124666955))!!
                    val icon = view!!.findViewById<ImageView>(NPFog.d(2124666998))!!
                    val logo = view!!.findViewById<LinearLayout>(NPFog.d(2124666946))!!

                    // This layout shows the ad's media view rather than a static cover image.
                    val cover = view!!.findViewById<ImageView>(NPFog.d(2124667004))!! //图片
                    val mediaView = view!!.findViewById<LinearLayout>(NPFog.d(2124667006))!! //视频容器
                    cover.visibility = View.GONE //常规大图，隐藏
                    mediaView.visibility = View.VISIBLE //视频容器，显示
                    // The media area is coverWidth wide at a 1.91:1 ratio; with coverWidth 1080,
                    // the height is 1080 / 1.91 = 565.4, truncated to 565.
                    var adLogoViewParams = LinearLayout.LayoutParams(
                        card.coverWidth.toInt(),
                        (card.coverWidth / 1.91f).toInt()
                    )
                    mediaView.addView(it.mediaView, adLogoViewParams)
                    ImageLoader.loadImage(
                        IconImageCallback(card, icon),
                        actContext, it.icon.imageUrl
                    )

                    val logoView = it.adLogoView
                    if (logoView != null) {
                        logo.visibility = View.VISIBLE
                        logo.removeAllViews()
                        logo.addView(logoView)
                    }

                    title.text = (it.title)
                    desc.text = (it.description)
                    action.text = it.buttonText

                    val clickViews = ArrayList<View>()
                    clickViews.add(title)
                    clickViews.add(desc)
                    clickViews.add(action)
                    clickViews.add(icon)

                    val creativeView = ArrayList<View?>()
                    creativeView.add(action)

                    card.nativeAd?.registerViewForInteraction(
                        view,
                        clickViews,
                        creativeView,
                        null,
                        NativeAdListener(appCtx!!, card)
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                card.listener?.onError(
                    appCtx!!,
                    AdError(
                        ((card.cardName
                                ) + ":getAdView exception " + e.message) + "}", 0
                    )
                )
                // Reset so that a partly built view is never handed over; the check below then
                // reports the failure.
                view = null
            }

            // view is also null when the ad had no ad data, since the let block never ran. On
            // success, card.listener is the callback that load stored after casting it to
            // AdCallback, so it is cast back to AdLoadCallback for onViewReady.
            if (view == null) {
                callback.onError(
                    context!!,
                    AdError(card.cardName + ":getAdView return null", 0)
                )
            } else {
                // hand the finished view over to the loader's host
                (callback as AdSlotConfigHolder.AdLoadCallback).onViewReady(context, view!!, card.adId)
            }
        }
    }

    override fun onError(code: Int, message: String) {
        // Posted to the UI thread so the notifier runs there, whichever thread reports the error.
        activity.runOnUiThread(RewardErrorNotifier(card, context, code, message))
    }
}
