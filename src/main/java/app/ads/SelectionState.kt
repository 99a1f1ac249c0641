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
 * The AdMob native banner adapter (AdsConfig.typeNameSecond): a native ad shown as a banner row,
 * icon, headline, body and action button without the media. It starts the Mobile Ads SDK, then
 * [AdLoadOnUiThread] runs [MediaAdapterEvent] on the UI thread, which loads the ad and builds the
 * row from the [layoutId] layout. The slot's extra Bundle may set "layout_id" and
 * "ad_choices_position".
 */
class SelectionState : BaseNativeAdapter() {
    @JvmField
    val tag = "AdmobNativeBanner"
    lateinit var adConfig: PayloadHolder
    lateinit var listener: AdSlotConfigHolder.AdLoadCallback
    @JvmField
    var nativeAd: NativeAd? = null
    @JvmField
    var adUnitId: String = ""
    /** Default layout, used when the slot's options carry no "layout_id". */
    @JvmField
    var layoutId: Int = R.layout.ad_native_med
    @JvmField
    var adChoicesPosition: Int = NativeAdOptions.ADCHOICES_TOP_RIGHT

    @Synchronized
    override fun destroy(activity: Activity?) {
        try {
            nativeAd?.destroy()
            nativeAd = null
            CoroutineLauncher.getInstance().log("$tag:destroy")
        } catch (t: Throwable) {
            CoroutineLauncher.getInstance().logException(t)
        }
    }

    override fun getDescription(): String = "$tag@" + AdSlotConfigHolder.buildKey(adUnitId)

    /**
     * A null callback throws; any other missing argument is reported through onError and nothing
     * is loaded.
     */
    override fun load(activity: Activity?, adSlot: AdSlot?, callback: AdSlotConfigHolder.AdLoadCallback?) {
        CoroutineLauncher.getInstance().log("$tag:load")
        val config = adSlot?.config
        if (activity == null || adSlot == null || config == null || callback == null) {
            if (callback == null) {
                throw IllegalArgumentException("$tag:Please check MediationListener is right.")
            }
            callback.onError(activity, AdError("$tag:Please check params is right.", 0))
            return
        }
        adConfig = config
        listener = callback
        val extra = config.extra as? Bundle
        if (extra != null) {
            layoutId = extra.getInt("layout_id", layoutId)
            adChoicesPosition = extra.getInt("ad_choices_position", adChoicesPosition)
        }
        AdmobUnitsDefault.initialize(activity, AdmobHelper.isDebugMode, AdLoadOnUiThread(activity, this, callback))
    }
}
