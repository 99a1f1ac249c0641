package app.ads

import ads.AdError
import ads.AdSlot
import ads.base.AdSlotConfigHolder
import ads.base.BaseNativeAdapter
import android.app.Activity
import android.os.Bundle
import app.bridge.PayloadHolder
import app.logging.CoroutineLauncher
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.obrobex.admob.AdmobHelper
import com.obrobex.admob.AdmobUnitsDefault
import gallery.hidepictures.photovault.lockgallery.R

/**
 * The AdMob native card adapter (AdsConfig.typeNameThird): it starts the Mobile Ads SDK, then
 * [AdDisplayOnUiThread] runs [AdLoadTask] on the UI thread, which asks AdLoader for one native ad
 * of [adId]; [NativeAdLoadListener] builds the card from the [layoutId] layout and hands it to
 * [listener]. The slot's extra Bundle may set "layout_id", "ad_choices_position", "ban_video" and
 * "cover_width" (the media width in px, the screen width by default).
 */
class AdController : BaseNativeAdapter() {
    @JvmField
    val name = "AdmobNativeCard"
    lateinit var adConfig: PayloadHolder
    lateinit var listener: AdSlotConfigHolder.AdLoadCallback
    @JvmField
    var nativeAd: NativeAd? = null
    @JvmField
    var adId: String = ""
    /** Default card layout, used when the slot's options carry no "layout_id". */
    @JvmField
    var layoutId: Int = R.layout.cem_native_card
    /** Where AdMob puts its AdChoices mark (NativeAdOptions.ADCHOICES_*). */
    @JvmField
    var flags: Int = NativeAdOptions.ADCHOICES_TOP_RIGHT
    @JvmField
    var skipVideo: Boolean = false
    /** Media width in px; the media height is baseHeight / aspectRatio. */
    @JvmField
    var baseHeight: Int = 0
    /** Width over height of the media; the first image of the ad may change it (1.25 to 2.0). */
    @JvmField
    var aspectRatio: Float = 1.91f

    /** Shares the instance lock with the view building, so the ad is not dropped halfway. */
    @Synchronized
    override fun destroy(activity: Activity?) {
        try {
            nativeAd?.destroy()
            nativeAd = null
            CoroutineLauncher.getInstance().log("$name:destroy")
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    override fun getDescription(): String = "$name@" + AdSlotConfigHolder.buildKey(adId)

    /**
     * A null callback throws; any other missing argument is reported through onError and nothing
     * is loaded.
     */
    override fun load(activity: Activity?, adSlot: AdSlot?, callback: AdSlotConfigHolder.AdLoadCallback?) {
        CoroutineLauncher.getInstance().log("$name:load")
        val config = adSlot?.config
        if (activity == null || adSlot == null || config == null || callback == null) {
            if (callback == null) {
                throw IllegalArgumentException("$name:Please check MediationListener is right.")
            }
            callback.onError(activity, AdError("$name:Please check params is right.", 0))
            return
        }
        adConfig = config
        listener = callback
        try {
            baseHeight = activity.applicationContext.resources.displayMetrics.widthPixels
            val extra = config.extra as? Bundle
            if (extra != null) {
                layoutId = extra.getInt("layout_id", layoutId)
                flags = extra.getInt("ad_choices_position", flags)
                skipVideo = extra.getBoolean("ban_video", skipVideo)
                baseHeight = extra.getInt("cover_width", baseHeight)
            }
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
        }
        AdmobUnitsDefault.initialize(activity, AdmobHelper.isDebugMode, AdDisplayOnUiThread(activity, this, callback))
    }
}
