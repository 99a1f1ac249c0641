/*
 * Loads one VK native ad and turns it into an inflated card view for a base native adapter. The
 * path runs from load, which reads the holder's extras and starts NativeAd2.load, to the
 * listener's onLoad, which calls getAdView, which fills the layout and registers it with the ad
 * before the view goes to the callback. Show and click events later come back through the same
 * listener, while destroy detaches it. getAdView and destroy synchronize on the adapter instance,
 * and both use the shared nativeAd field.
 */
package vk.adapter

import ads.AdError
import ads.AdInfo
import ads.AdSlot
import ads.base.AdSlotConfigHolder
import ads.base.BaseNativeAdapter
import ads.nativead.NativeAd2
import ads.nativead.NativeBanner
import ads.request.AdRequestError
import ads.views.AdIconView
import ads.views.AdMediaView
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bridge.PayloadHolder
import app.codec.StringFormatter
import app.logging.CoroutineLauncher
import np.NPFog
import config.RemoteConfig

class VkNativeCardAd : BaseNativeAdapter() {
    var nativeAd: NativeAd2? = null 
    lateinit var adParams: PayloadHolder 
    var adChoicesPosition: Int = 0
    /**
     * This is the default card layout, and load replaces it whenever the holder carries a
     * layout_id extra.
     */
    var layoutId: Int = R.layout.cem_native_card 
    var adId: String? = null
    /**
     * When true, getAdView rejects any banner that has video, whatever the remote setting says.
     */
    var banVideo = false

    @Synchronized 
    override fun destroy(activity: Activity?) {
        try {
            if (nativeAd != null) {
                // Detaching the listener first keeps any callback that arrives after destroy from
                // reaching the old load callback.
                nativeAd!!.listener = null 
                nativeAd = null 
            }
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    override fun getDescription(): String {
        return "VKNativeCard@" + adId
    }

    override fun load(activity: Activity?, adSlot: AdSlot?, loadCallback: AdSlotConfigHolder.AdLoadCallback?) {
        StringFormatter.log("VKNativeCard:load")
        val params = adSlot?.params
        // A missing callback throws, because there is nowhere to report the problem. Any other
        // missing argument is reported through onError with code 0, and load stops.
        if (activity == null || adSlot == null || params == null || loadCallback == null) {
            var errorString = "VKNativeCard:Please check params is right."
            if (loadCallback == null) {
                errorString = "VKNativeCard:Please check MediationListener is right."
                throw IllegalArgumentException(errorString)
            }
            loadCallback.onError(activity, AdError(errorString, 0))
            return
        }
        if (!AdapterNames.initialized) {
            AdapterNames.initialized = true
        }
        val applicationContext = activity.applicationContext
        try {
            adParams = params
            if (params.extra != null) {
                // These keys match the ones CardParser writes. ban_video falls back to the current
                // field value, so a holder without it keeps whatever an earlier load set.
                layoutId = (params.extra as Bundle).getInt("layout_id", R.layout.cem_native_card)
                adChoicesPosition = (params.extra as Bundle).getInt("ad_choices_position", 0)
                banVideo = (params.extra as Bundle).getBoolean("ban_video", banVideo)
            }
            // The payload must be a numeric string. A non-number makes toInt throw, and the catch
            // below turns that into an onError call.
            adId = params.payload as String
            nativeAd = NativeAd2(adId!!.toInt(), applicationContext)
            val config = nativeAd!!.config
            config.flags = 0
            config.options.mode = 0
            nativeAd!!.adChoicesPosition = adChoicesPosition
            nativeAd!!.listener = object : NativeAd2.NativeAdListener {
                override fun onLoad(bannerInfo: NativeBanner, ad: NativeAd2) {
                    StringFormatter.log("VKNativeCard:onLoad")
                    // onLoaded is always sent first, so the caller sees onLoaded followed by
                    // either onViewReady or onError.
                    if (loadCallback != null) {
                        loadCallback.onLoaded()
                        val view = this@VkNativeCardAd.getAdView(activity, layoutId)
                        if (view != null) {
                            loadCallback.onViewReady(activity, view, adId!!)
                        } else {
                            loadCallback.onError(activity, AdError("VKNativeCard:getAdView failed", 0))
                        }
                    }
                }

                override fun onNoAd(err: AdRequestError, ad: NativeAd2) {
                    if (loadCallback != null) {
                        loadCallback.onError(activity, AdError("VKNativeCard:onNoAd errorCode:" + err.getCode() + " " + err.getMsg(), 0))
                    }
                    CoroutineLauncher.getInstance().log("VKNativeCard:onNoAd errorCode:" + err.getCode() + " " + err.getMsg())
                }

                override fun onShow(ad: NativeAd2) {
                    CoroutineLauncher.getInstance().log("VKNativeCard:onShow")
                    if (loadCallback != null) {
                        loadCallback.onAdShow(applicationContext)
                    }
                }

                override fun onClick(ad: NativeAd2) {
                    CoroutineLauncher.getInstance().log("VKNativeCard:onClick")
                    if (loadCallback != null) {
                        loadCallback.onAdClick(applicationContext, AdInfo("VK", "NC", adId!!))
                    }
                }

                override fun onVideoPlay(ad: NativeAd2) {
                    StringFormatter.log("VKNativeCard:onVideoPlay")
                }

                override fun onVideoPause(ad: NativeAd2) {
                    StringFormatter.log("VKNativeCard:onVideoPause")
                }

                override fun onVideoComplete(ad: NativeAd2) {
                    StringFormatter.log("VKNativeCard:onVideoComplete")
                }
            }
            // Results arrive later through the listener, and load returns as soon as the request
            // has started.
            nativeAd!!.load()
        } catch (t: Throwable) {
            // Every failure while setting up the request reaches the caller as the same generic
            // error with code 0.
            loadCallback.onError(applicationContext, AdError("VKNativeCard:load exception, please check log", 0))
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    @Synchronized
    fun getAdView(context: Context, layoutId: Int): View? {
        val applicationContext = context.applicationContext
        CoroutineLauncher.getInstance().log("VKNativeCard:getAdView")
        var view: View? = null
        if (nativeAd != null) {
            try {
                val engine = nativeAd!!.adEngine
                val banner = engine?.getBanner()
                // Skip ads without text, and video ads when video is banned locally or by remote config
                if (banner != null && !RemoteConfig.isInvalidText("${banner.title}${banner.description}")
                        && (!banner.hasVideo || !banVideo
                        && RemoteConfig.getInt(applicationContext, null, "ban_native_video", 0) != 1)) {
                    // The view is inflated without a parent, so the root's layout params are not
                    // applied here. The caller is expected to attach the returned view.
                    val adView = LayoutInflater.from(context).inflate(layoutId, null)
                    // The !! lookups require the layout, including one supplied through layout_id,
                    // to contain every one of these views. A missing view throws, the exception is
                    // logged, and the method returns null.
                    val titleView = adView.findViewById<TextView>(NPFog.d(2124666989))!!
                    val descriptionView = adView.findViewById<TextView>(NPFog.d(2124667000))!!
                    val actionButton: TextView = adView.findViewById<Button>(NPFog.d(2124666955))!!
                    // The static image slots are hidden, and SDK icon and media views are added
                    // into their container layouts instead.
                    adView.findViewById<ImageView>(NPFog.d(2124666998))!!.visibility = View.GONE
                    val iconLayout = adView.findViewById<LinearLayout>(NPFog.d(2124666997))!!
                    iconLayout.visibility = View.VISIBLE
                    val iconView = AdIconView(applicationContext)
                    val iconSize = applicationContext.resources.getDimensionPixelSize(2131165271)
                    iconLayout.addView(iconView, LinearLayout.LayoutParams(iconSize, iconSize))
                    // Once the view is registered, only the views in this list respond to clicks.
                    val clickableViews = ArrayList<View>()
                    clickableViews.add(titleView)
                    clickableViews.add(descriptionView)
                    clickableViews.add(actionButton)
                    clickableViews.add(iconView)
                    adView.findViewById<ImageView>(NPFog.d(2124667004))!!.visibility = View.GONE
                    val mediaLayout = adView.findViewById<LinearLayout>(NPFog.d(2124667006))!!
                    mediaLayout.visibility = View.VISIBLE
                    val mediaView = AdMediaView(applicationContext)
                    mediaLayout.addView(mediaView)
                    clickableViews.add(mediaView)
                    titleView.text = banner.title
                    descriptionView.text = banner.description
                    actionButton.text = banner.ctaText
                    // Registering binds the filled view to the ad, so show and click events come
                    // back through the listener set in load.
                    nativeAd!!.registerView(adView, clickableViews)
                    view = adView
                }
            } catch (t: Throwable) {
                CoroutineLauncher.getInstance().logException(t)
            }
        }
        return view
    }
}
