/*
 * Receives a loaded native ad, stores it on the AdController and calls the controller listener's
 * onLoaded. It then builds a NativeAdView from the controller's layout while holding the
 * controller's lock. Building yields null when the ad is missing, its text is blocked by
 * RemoteConfig, video ads are to be skipped, or anything throws. A null result is reported through
 * onError, and a built view through onViewReady. A paid-event listener is attached last, whether
 * or not building succeeded.
 */
package app.ads

import ads.AdError
import config.RemoteConfig
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import np.NPFog
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class NativeAdLoadListener(
    val adController: AdController,
    val applicationContext: Context,
    val activity: Activity
) : NativeAd.OnNativeAdLoadedListener {
    /**
     * onLoaded fires before the view is built, so a listener can receive onLoaded followed by
     * onError.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        // The ad is kept on the controller until destroy drops it.
        adController.nativeAd = ad
        val instance = CoroutineLauncher.getInstance()
        val sb = StringBuilder()
        instance.log(sb.append(adController.name).append(":onNativeAdLoaded").toString())
        val loader = adController.listener
        loader.onLoaded()
        val layoutId = adController.layoutId
        // The block's last expression is its result. The lock is on the controller, so other code
        // synchronising on it waits while the view is built.
        val nativeAdViewWithCache: NativeAdView? = synchronized(adController){
            val context = activity.applicationContext
            val sb2 = StringBuilder()
            CoroutineLauncher.getInstance().log(sb2.append(adController.name).append(":getAdView").toString())
            try{
            val nativeAd = adController.nativeAd
            // Headline and body are joined with a space before the blocked-content check. A match
            // gives null, and the listener gets onError.
            if (nativeAd == null||RemoteConfig.containsBlocked(
                    "${nativeAd.headline} ${nativeAd.body}"
                )) {
                null
            }else{
                val images = nativeAd.images
                // Only the first image decides the aspect ratio.
                val image = if (images.isEmpty()) null else images[0]
                if (image != null) {
                    try {
                        val drawable = image.drawable
                        if (drawable != null) {
                            // Width over height, e.g. 1200x628 gives about 1.91, inside 1.25 to
                            // 2.0, so it becomes aspectRatio. A square 1.0 keeps the previous
                            // value. A zero height gives Infinity or NaN, which fail the range
                            // check.
                            val intrinsicWidth = drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()
                            if (1.25f <= intrinsicWidth && intrinsicWidth <= 2.0f) {
                                adController.aspectRatio = intrinsicWidth
                            }
                            CoroutineLauncher.getInstance().log("${adController.name} cover ${drawable.intrinsicWidth}/${drawable.intrinsicHeight} # ${drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()}")
                        }
                    } catch (p: Exception) {
                        p.printStackTrace()
                    }
                }
                // Video ads are dropped when video is disabled locally or by remote config
                val skipVideoAd = try {
                    val mediaContent = nativeAd.mediaContent
                    mediaContent != null && mediaContent.hasVideoContent() &&
                        (adController.skipVideo ||
                            RemoteConfig.getInt(context, null, "ban_native_video", 0) == 1)
                } catch (p: Throwable) {
                    p.printStackTrace()
                    false
                }
                if (skipVideoAd) {
                    null
                } else {
                // The layout is inflated with no parent, so its root layout params are not applied
                // here.
                val inflate = LayoutInflater.from(activity).inflate(
                    layoutId,
                    null
                )
                val adView = NativeAdView(context.applicationContext)
                adView.addView(inflate)

                adView.headlineView = inflate.findViewById<View>(NPFog.d(2124666989))
                adView.bodyView = inflate.findViewById<View>(NPFog.d(2124667000))
                adView.callToActionView = inflate.findViewById<View>(NPFog.d(2124666955))
                adView.iconView = inflate.findViewById<View>(NPFog.d(2124666998))
                // One image view is hidden and the linear layout is shown so the MediaView takes
                // the cover slot.
                inflate.findViewById<ImageView>(NPFog.d(2124667004))!!.visibility = View.GONE
                val linearLayout = inflate.findViewById<LinearLayout>(NPFog.d(2124667006))!!

                linearLayout.visibility = View.VISIBLE

                val mediaView = MediaView(context)
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                // Width -1 is MATCH_PARENT. Height is baseHeight divided by aspectRatio and
                // truncated, e.g. 600 / 2.0 gives 300.
                mediaView.layoutParams = LinearLayout.LayoutParams(-1,(adController.baseHeight/adController.aspectRatio).toInt())

                linearLayout.addView(mediaView)
                mediaView.setOnHierarchyChangeListener(ImageBoundsListener())
                adView.mediaView = mediaView
                val mediaContent2 = nativeAd.mediaContent
                if (mediaContent2 != null) {
                    mediaView.setMediaContent(mediaContent2)
                }
                (adView.headlineView as TextView).setText(nativeAd.headline)
                (adView.bodyView as TextView).setText(nativeAd.body)
                (adView.callToActionView as TextView).setText(nativeAd.callToAction)


                val icon = nativeAd.icon
                if (icon != null) {
                    (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                } else {
                    (adView.iconView as ImageView).visibility = View.GONE
                }
                // The ad is bound only after every asset view has been assigned.
                adView.setNativeAd(nativeAd)
                adView
                }
            }
        } catch (p: Throwable) {
            CoroutineLauncher.getInstance().logException(p)
            null
        }
        }
        if (nativeAdViewWithCache != null) {
            loader.onViewReady(applicationContext, nativeAdViewWithCache, adController.adId)

        } else {
            loader.onError(
                applicationContext,
                AdError(adController.name + ":getAdView return null", 0)
            )
        }
        // The ad is read again from the controller, so the paid-event listener is set only if it
        // is still non-null.
        val loadedAd = adController.nativeAd
        loadedAd?.setOnPaidEventListener(
            DirItemModel(
                applicationContext,
                adController
            )
        )
    }

}
