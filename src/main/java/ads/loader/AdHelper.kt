/*
 * Builds ordered ad request lists for banner, interstitial and native slots, logs analytics
 * events, and offers helpers for file sizes, clamping, API errors, coroutine errors and JSON
 * paths. Each builder appends requests from its filters and ids in a fixed tag order, then picks
 * an order string. It passes the list, that order and a shared layout-id holder to several
 * parsers, then has AppUtils collect by the order or by an override merged into it. Interstitial
 * and native orders are sampled from a JSON config, with a built-in default. Analytics reads its
 * on/off switch from remote config once and caches it in analyticsState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ads.loader

import vk.adapter.CardParser
import vk.adapter.AdapterNames
import ads.AdSlot as AdRequest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.bridge.PayloadHolder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.zzow as zzmz
import com.google.android.gms.internal.measurement.zzpd as zznk
import com.google.android.gms.internal.measurement.zzrw as zzpn
import com.google.firebase.analytics.FirebaseAnalytics
import common.CoroutineSuspender
import constants.AdConstants
import app.events.Analytics
import photo.filter.AdUnit as AdFilter
import photo.filter.AdUnit as AdFilterB
import photo.filter.AdUnit as AdFilterC
import photo.filter.AdSlotId as AdFilterF
import photo.filter.AdSlotId as AdFilterG
import photo.filter.AdSlotId as AdFilterH
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import handlers.PlatformHandlers
import app.util4.AppHelper
import app.misc.DelegatingHolder
import launcher.CoroutineLauncher
import media.ActionQueue
import media.EmptyActionQueue
import media.QueueProvider
import gallery.hidepictures.photovault.lockgallery.biz.adapter.SelectionState
import app.model.IntHolder
import app.ads.parse.AdStringParser
import phone.cleaner.cache.junk.utils.JunkFileUtils
import ads.source.AdSourceId as PlacementA
import ads.source.AdSourceId as PlacementB
import ads.source.AdSourceId as PlacementC
import registry.Registrable
import config.RemoteConfig
import app.util.AdPositionKey as AdConfig
import state.PermissionState
import gallery.permission.SelectableDialogState
import app.stats.GestureListener
import app.stats.Supplier
import app.utils.AppUtils
import app.ads.pangle.PangleAdTypes as NetworkNames
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import java.io.File
import java.util.ArrayList
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import org.json.JSONArray
import org.json.JSONObject

/** The option Bundle of a request's config holder (the kind made from an id). */
private val PayloadHolder.extras: Bundle get() = extra as Bundle

/** The layout id a request list's native requests take. */
private var IntHolder.layoutId: Int
    get() = value
    set(v) { value = v }

/**
 * Serves as a QueueProvider, Registrable and Supplier whose only state is type, which only zza
 * reads; queue, finish and select do no work, and the companion's builders and loggers never touch
 * an instance.
 */
class AdHelper(val type: Int) : QueueProvider, Registrable, Supplier {
    
    /**
     * Ignores the activity and fixes type at 17, which matches no explicit branch in zza, so zza
     * takes its else call.
     */
    constructor(context: BaseActivity) : this(17)
    
    /**
     * Returns a new EmptyActionQueue on every call, whatever id and kind are.
     */
    override fun queue(id: Int, kind: Int): ActionQueue = EmptyActionQueue()
    override fun finish() {}
    
    override fun select(state: SelectionState) {
    }
    
    /**
     * Chooses one call by type: 12 converts zzj's result to Int, 13 and 14 take their own calls,
     * and every other value, including 17, falls to the else branch.
     */
    override fun zza(): Any {
        return when (type) {
            12 -> zzmz.zzj().toInt()
            13 -> zznk.zze()
            14 -> zzmz.zzaw()
            else -> zzpn.zze()
        }
    }
    
    
    companion object {
        /**
         * Caches the analytics switch: -1 means not read yet, so logEvent loads it from
         * RemoteConfig on first use; only 1 lets events through, and the loaded value then stays
         * unless something assigns this field again.
         */
        @JvmField var analyticsState = -1
        
        @JvmField var instance: AdHelper? = null
        /**
         * Reading it before assignment throws UninitializedPropertyAccessException.
         */
        @JvmStatic lateinit var appContext: Context
        @JvmField var app: App? = null
        @JvmField var configStore: FontListConfig? = null
        @JvmField var eventStore: PermissionState? = null
        @JvmField var sharedStore: GestureListener? = null
        
        @JvmStatic
        fun clamp(i: Int, i1: Int, i2: Int): Int {
            if (i < i1) return i1
            if (i > i2) return i2
            return i
        }
        
        @JvmStatic
        fun calculateSize(file: File): Long {
            if (!file.exists()) return 0L
            var size: Long = 0
            if (file.isDirectory) {
                if (file.exists() && file.isDirectory) {
                    val files = file.listFiles()
                    // When listFiles returns null, as for an unreadable directory, only the
                    // directory entry's own length is counted.
                    if (files != null) {
                        size = file.length()
                        for (f in files) {
                            // A child whose size or skip check throws is printed and left out, so
                            // one bad entry doesn't stop the sum of its siblings.
                            try {
                                if (!JunkFileUtils.isSkipped(f)) {
                                    size += calculateSize(f)
                                    // A negative total means an overflow; stop summing.
                                    if (size < 0) break
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        size = file.length()
                    }
                }
            } else {
                size = file.length()
            }
            return size
        }
        
        @JvmStatic
        fun toApiException(status: Status): ApiException {
            return if (status.resolution != null) {
                ResolvableApiException(status)
            } else ApiException(status)
        }
        
        
        @JvmStatic
        @Synchronized
        fun logEvent(context: Context?, eventName: String?, params: Bundle?, sample: Boolean) {
            if (context == null) return
            if (analyticsState == -1) {
                // Defaults to 1, so analytics stays on when the remote value is missing.
                analyticsState = RemoteConfig.getInt(context, null, "enable_analytics", 1)
            }
            if (analyticsState != 1) return
            
            try {
                // Copies only String, Int, Long, Float, Double and Boolean values; any other type
                // in params is dropped. Keys are cut to 40 characters and String values to 100, so
                // a 250-character value keeps its first 100.
                val firebaseBundle = Bundle()
                if (params != null) {
                    for (key in params.keySet()) {
                        val value = params.get(key)
                        if (value is String) {
                            firebaseBundle.putString(trimEventName(key), value.substring(0, Math.min(100, value.length)))
                        } else if (value is Int) {
                            firebaseBundle.putInt(trimEventName(key), value.toInt())
                        } else if (value is Long) {
                            firebaseBundle.putLong(trimEventName(key), java.lang.Long.valueOf(value as Long))
                        } else if (value is Float) {
                            firebaseBundle.putFloat(trimEventName(key), value.toFloat())
                        } else if (value is Double) {
                            firebaseBundle.putDouble(trimEventName(key), value.toDouble())
                        } else if (value is Boolean) {
                            firebaseBundle.putBoolean(trimEventName(key), value)
                        }
                    }
                }
                
                // A null eventName stays null here and the !! below throws, which the outer catch
                // prints, so nothing is logged for it.
                val currentEventName = trimEventName(eventName)
                
                val analytics = FirebaseAnalytics.getInstance(context)
                analytics.logEvent(currentEventName!!, firebaseBundle)
                
                // Report daily activity at most once every ten minutes.
                if (sample && (DailyActiveTracker.lastReportTime == -1L || System.currentTimeMillis() - DailyActiveTracker.lastReportTime >= 600000L)
                    && DailyActiveTracker.report(context, "DAU")) {
                    // The timestamp moves only when report returns true, so a failed report is
                    // tried again on the next sampled event instead of after ten minutes; -1 marks
                    // that no report has succeeded yet.
                    DailyActiveTracker.lastReportTime = System.currentTimeMillis()
                }
            } catch (e: Throwable) {
                // Failures inside the try, including from FirebaseAnalytics, are printed and
                // swallowed instead of reaching the caller.
                e.printStackTrace()
            }
        }
        
        @JvmStatic
        fun logSimpleEvent(context: Context?, eventName: String?, key: String?, value: String?) {
            if (TextUtils.isEmpty(key)) {
                logEvent(context, eventName, null, true)
            } else {
                val params = Bundle()
                params.putString(key, value)
                logEvent(context, eventName, params, true)
            }
        }
        
        @JvmStatic
        fun trimEventName(name: String?): String? {
            if (name == null) return null
            return name.substring(0, Math.min(40, name.length))
        }
        
        /** Runs [block], cancelling it and throwing TimeoutCancellationException after [timeMillis] ms (at once when not positive). */
        @JvmStatic
        suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withTimeout(timeMillis, block)
        
        /**
         * Builds the banner list. Requests are appended in a fixed order: the high filter as h,
         * the medium as m, the placement slot id with app_id, the regular filter as r, then the
         * adapter unit id as r. outResolvedLayoutId is one holder shared by all parsers, so a
         * layout id one sets is seen by the next.
         */
        @JvmStatic
        fun buildAdRequestsForActivity(activity: Activity, orderOverride: String?, config: AdConfig, highFilter: AdFilter?, mediumFilter: AdFilter?, regularFilter: AdFilter?, placement: PlacementA, adUnit: AdFilterF): DelegatingHolder {
            val outResolvedLayoutId = IntHolder()
            val sources = ArrayList<AdRequest>()
            
            Analytics.addBannerSources(sources, highFilter, "h")
            Analytics.addBannerSources(sources, mediumFilter, "m")
            
            // A null or empty slot id adds no placement request.
            if (!placement.slotId.isNullOrEmpty()) {
                val rewardedId = PayloadHolder(placement.slotId)
                rewardedId.extras.putString("app_id", "YOUR_APP_ID")
                sources.add(AdRequest(NetworkNames.banner, "r", rewardedId))
            }
            Analytics.addBannerSources(sources, regularFilter, "r")
            
            if (!TextUtils.isEmpty(adUnit.unitId)) {
                sources.add(AdRequest(AdapterNames.bannerAdapterName, "r", PayloadHolder(adUnit.unitId)))
            }
            
            // The per-key order from RemoteConfig is the one string every parser below reads, and
            // each adds to the same list.
            val order = RemoteConfig.getOrder(activity, config.key)
            CardParser.parse(sources, order, null)
            com.obrobex.admob.AdUnitParser.parseAdUnitsForContext(activity, sources, order, outResolvedLayoutId)
            AdStringParser.parseAdsDefault(activity, sources, order, outResolvedLayoutId)
            CoroutineSuspender.addSources(sources, order, outResolvedLayoutId)
            val placementOrder = org.json.JSONArray()
            
            // Without an override, a remove-ads purchase empties the list before collection; with
            // an override the list is kept and the override is merged into the remote order before
            // collecting.
            if (TextUtils.isEmpty(orderOverride)) {
                if (RemoveAdsBilling.hasRemoveAds(activity)) sources.clear()
                AppUtils.collectSourcesOne(order, sources)
                return DelegatingHolder(sources)
            }
            AppUtils.collectSourcesOne(CoroutineSuspender.mergeOrder(orderOverride, order), sources)
            return DelegatingHolder(sources)
        }
        
        /**
         * Builds the interstitial list like the banner builder, but samples its order from a JSON
         * config and, unlike the native builders, appends no fallback request. A null placement or
         * adUnit adds no request for it.
         */
        @JvmStatic
        fun buildInterstitialOrder(activity: Activity, prefName: String?, appConfig: AdConfig, highFilter: AdFilterB?, mediumFilter: AdFilterB?, regularFilter: AdFilterB?, placement: PlacementB?, adUnit: AdFilterG?): ArrayList<AdRequest> {
            val resolvedLayoutId = IntHolder()
            val sources = ArrayList<AdRequest>()
            
            Analytics.addInterstitialSources(sources, highFilter, "h", appConfig)
            Analytics.addInterstitialSources(sources, mediumFilter, "m", appConfig)
            
            if (placement != null && !placement.slotId.isNullOrEmpty()) {
                val rewardedId = PayloadHolder(placement.slotId)
                rewardedId.extras.putString("app_id", "YOUR_APP_ID")
                sources.add(AdRequest(NetworkNames.interstitial, "r", rewardedId))
            }
            Analytics.addInterstitialSources(sources, regularFilter, "r", appConfig)
            
            if (adUnit != null && !adUnit.unitId.isNullOrEmpty()) {
                val rewardedId = PayloadHolder(adUnit.unitId)
                sources.add(AdRequest(AdapterNames.interstitialAdapterName, "r", rewardedId))
            }
            
            val variantName = appConfig.key
            val remoteConfigJson = RemoteConfig.getOrderConfig(activity)
            var percentDist: String? = null
            
            // An empty config string skips parsing and leads straight to the built-in default
            // order.
            if (!remoteConfigJson.equals("")) {
                try {
                    val configObject = JSONObject(remoteConfigJson)
                    // Uses appConfig.key only when it is non-empty and present in the config,
                    // otherwise AD_INTERSTITIAL; if that key is missing too, percentDist stays
                    // null and the default list is used.
                    val keyName = if (variantName.equals("") || !configObject.has(variantName)) "AD_INTERSTITIAL" else variantName
                    if (configObject.has(keyName)) {
                        // The value is read as a string and parsed again, so it must hold a JSON
                        // array of entry strings.
                        val entries = JSONArray(configObject.getString(keyName))
                        val selected = JSONArray()
                        for (index in 0 until entries.length()) {
                            try {
                                val entry = entries.getString(index)
                                if (entry.contains(":")) {
                                    // "name:percent" entries are kept with the given probability
                                    val parts = TextUtils.split(entry, ":")
                                    val percent = Integer.parseInt(parts[1].trim { it <= ' ' })
                                    // nextInt(100) + 1 draws from 1 to 100, so an entry a-i-h:30
                                    // is kept when the draw is at most 30, about 30% of calls; a
                                    // percent of 0 is never kept and 100 always is.
                                    if ((Random().nextInt(100) + 1) <= percent) {
                                        selected.put(parts[0].trim { it <= ' ' })
                                    }
                                } else if (AppHelper.isSampledIn(activity, keyName, entry)) {
                                    selected.put(entry)
                                }
                            } catch (e: Exception) {
                                // A malformed entry, such as a non-numeric percent or nothing
                                // after the colon, is printed and skipped; the remaining entries
                                // are still read.
                                e.printStackTrace()
                            }
                        }
                        // When the key exists but every entry is dropped, this is an empty JSON
                        // array rather than null, so the default list below is not used.
                        percentDist = selected.toString()
                    }
                } catch (e: Exception) {
                    // Config text that isn't valid JSON, or a key whose value isn't an array,
                    // leaves percentDist null.
                    e.printStackTrace()
                }
            }
            
            // Only a null percentDist, meaning no usable config or key, reaches the default order.
            if (percentDist == null) {
                if (!TextUtils.isEmpty(null)) {
                    percentDist = null
                } else {
                    val list = JSONArray()
                    try {
                        // For a Russian locale vk comes first; an error reading the locale is
                        // printed and the list goes on without it.
                        if (activity.getResources().getConfiguration().locale.getLanguage() == "ru") {
                           list.put("vk")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    list.put("a-i-h")
                    list.put("f-i-h")
                    list.put("a-i-m")
                    list.put("a-i-r")
                    list.put("f-i-r")
                    percentDist = list.toString()
                }
            }
            
            // percentDist is non-null here, since it came from the config or from the default
            // list. The four parsers read the same order and layout holder and add to sources in
            // this sequence.
            CardParser.parse(sources, percentDist!!, null)
            com.obrobex.admob.AdUnitParser.parseAdUnits(sources, percentDist, resolvedLayoutId, appConfig)
            AdStringParser.parseAds(activity, sources, percentDist, resolvedLayoutId, appConfig)
            CoroutineSuspender.addSources(sources, percentDist, resolvedLayoutId)
            
            // As in the banner builder, the remove-ads clear applies only when prefName is empty;
            // a non-empty prefName is merged into the sampled order instead.
            if (TextUtils.isEmpty(prefName)) {
                if (RemoveAdsBilling.hasRemoveAds(activity)) sources.clear()
                AppUtils.collectSourcesTwo(percentDist, sources)
                return sources
            } else {
                AppUtils.collectSourcesTwo(CoroutineSuspender.mergeOrder(prefName, percentDist), sources)
                return sources
            }
        }
        
        /**
         * Builder for ad sources with a native fallback
         */
        @JvmStatic
        fun buildNativeAdRequests(
            context: Context?,
            keyName: String?,
            config: AdConfig,
            fbBanner: AdFilter?,
            fbMrec: AdFilter?,
            nativeAd: AdFilter?,
            adMobBanner: PlacementA?,
            vk: AdFilterF?
        ): DelegatingHolder {
            // Starts the shared layout holder at ad_native_med; the parsers below get the same
            // holder and may change it, and the fallback at the end carries whatever value is
            // left.
            val holder = IntHolder()
            holder.layoutId = R.layout.ad_native_med
            
            val requests = java.util.ArrayList<AdRequest>()
            
            Analytics.addBannerSources(requests, fbBanner, "h")
            Analytics.addBannerSources(requests, fbMrec, "m")
            
            // A null or empty banner slot id adds nothing; otherwise app_id goes into its extras
            // as in the other builders.
            if (adMobBanner != null && !adMobBanner.slotId.isNullOrEmpty()) {
                val rewardedId = PayloadHolder(adMobBanner.slotId)
                rewardedId.extras.putString("app_id", "YOUR_APP_ID")
                requests.add(AdRequest(NetworkNames.banner, "r", rewardedId))
            }
            
            Analytics.addBannerSources(requests, nativeAd, "r")
            
            if(vk != null && !vk.unitId.isNullOrEmpty()) {
                 requests.add(AdRequest(AdapterNames.bannerAdapterName, "r", PayloadHolder(vk.unitId)))
            }
        
            val remoteConfigJson = RemoteConfig.getOrder(context, config.key)
            
            // Each parser family runs twice on the same list and order: CardParser with and
            // without the layout holder, AdUnitParser in its plain and context forms,
            // AdStringParser in its default and plain forms.
            CardParser.parse(requests, remoteConfigJson, holder)
            CardParser.parse(requests, remoteConfigJson, null)
            com.obrobex.admob.AdUnitParser.parseAdUnits(requests, remoteConfigJson, holder, null)
            // context!! throws NullPointerException for a null context, so this builder needs a
            // non-null one even though the parameter is nullable.
            com.obrobex.admob.AdUnitParser.parseAdUnitsForContext(context!!, requests, remoteConfigJson, holder)
            AdStringParser.parseAdsDefault(context, requests, remoteConfigJson, holder)
            AdStringParser.parseAds(context, requests, remoteConfigJson, holder, null)
            
            CoroutineSuspender.addSources(requests, remoteConfigJson, holder)
            
            // Fallback
            val fallback = PayloadHolder("")
            // layout_id is set only when the holder is non-zero, so the fallback leaves it unset
            // if a parser set the holder to 0.
            if (holder.layoutId != 0) {
                fallback.extras.putInt("layout_id", holder.layoutId)
            }
            // The fallback is added after all parsed sources, so it sits last in the list handed
            // to collection, and a remove-ads clear below removes it too.
            requests.add(AdRequest(AdConstants.bannerFallback, "n", fallback))
            
            var fullConfig = JSONArray()
        
            // An empty keyName applies the remove-ads clear and collects by the remote order;
            // otherwise keyName is merged into that order and nothing is cleared.
            if (TextUtils.isEmpty(keyName)) {
                if (RemoveAdsBilling.hasRemoveAds(context)) requests.clear()
                AppUtils.collectSourcesOne(remoteConfigJson, requests)
                return DelegatingHolder(requests)
            }
        
            AppUtils.collectSourcesOne(CoroutineSuspender.mergeOrder(keyName, remoteConfigJson), requests)
            return DelegatingHolder(requests)
        }
        
        
        /**
         * Builder for native ad sources
         */
        @JvmStatic
        fun buildNativeOrder(
            activity: Activity,
            prefName: String?,
            appConfig: AdConfig,
            launcher: CoroutineLauncher?,
            c: AdFilterC?,
            i: AdFilterC?,
            b: AdFilterC?,
            m: PlacementC?,
            f: AdFilterH?
        ): java.util.ArrayList<AdRequest> {
            // The holder is shared by addNativeSources, the parsers and the fallback, so native
            // requests built here get the same layout id unless one of those calls changes it.
            val resolvedLayoutId = IntHolder()
            resolvedLayoutId.layoutId = R.layout.app_ads_main_native // 2131558475
            
            val sources = java.util.ArrayList<AdRequest>()
            
            Analytics.addNativeSources(sources, c, "h", resolvedLayoutId)
            Analytics.addNativeSources(sources, i, "m", resolvedLayoutId)
            
            // The placement request gets app_id and, when the holder is non-zero, the current
            // layout id.
            if (m != null && !m.slotId.isNullOrEmpty()) {
                val ph = PayloadHolder(m.slotId)
                ph.extras.putString("app_id", "YOUR_APP_ID")
                if (resolvedLayoutId.layoutId != 0) {
                    ph.extras.putInt("layout_id", resolvedLayoutId.layoutId)
                }
                sources.add(AdRequest(NetworkNames.nativeAd, "r", ph))
            }
            
            Analytics.addNativeSources(sources, b, "r", resolvedLayoutId)
            
            // The adapter unit request gets the layout id when non-zero, ad_choices_position 0 and
            // ban_video false, and is added under openAdapterName.
            if (f != null && !f.unitId.isNullOrEmpty()) {
                val ph = PayloadHolder(f.unitId)
                if (resolvedLayoutId.layoutId != 0) {
                    ph.extras.putInt("layout_id", resolvedLayoutId.layoutId)
                }
                ph.extras.putInt("ad_choices_position", 0)
                ph.extras.putBoolean("ban_video", false)
                sources.add(AdRequest(AdapterNames.openAdapterName, "r", ph))
            }
            
            val variantName = appConfig.key
            var percentDist: String? = null
            val remoteConfigJson = RemoteConfig.getOrderConfig(activity)
            var configObject: JSONObject? = null
            
             if (!remoteConfigJson.equals("")) {
                try {
                    configObject = JSONObject(remoteConfigJson)
                    // AD_R_N is the key read when the variant name is empty or absent from the
                    // config.
                    val interstitialKeyName = "AD_R_N"
                    var variantKey: String? = null
                    
                    if (!variantName.equals("") && configObject.has(variantName)) {
                        variantKey = variantName
                    }
                    
                    // variantKey stays null unless the variant is present, so the elvis picks
                    // AD_R_N; sampling then works as in buildInterstitialOrder, for example
                    // f-n-r:50 is kept on about half the calls.
                    if (configObject.has(variantKey ?: interstitialKeyName)) {
                        val entries = JSONArray(configObject.getString(variantKey ?: interstitialKeyName))
                        val selected = JSONArray()
                        for (index in 0 until entries.length()) {
                            try {
                                val entry = entries.getString(index)
                                if (entry.contains(":")) {
                                    // "name:percent" entries are kept with the given probability
                                    val parts = TextUtils.split(entry, ":")
                                    if ((java.util.Random().nextInt(100) + 1) <= Integer.parseInt(parts[1].trim { it <= ' ' })) {
                                        selected.put(parts[0].trim { it <= ' ' })
                                    }
                                } else {
                                    // Plain entries are sampled by AppHelper.isSampledIn against
                                    // the same key that was read.
                                    if (AppHelper.isSampledIn(activity, variantKey ?: interstitialKeyName, entry.toString())) {
                                        selected.put(entry.toString())
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        percentDist = selected.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            
            // The native default puts vk third, after the two h entries and only for a Russian
            // locale, and ends with s; an empty sampled array still skips it.
            if (percentDist == null) {
                if (!TextUtils.isEmpty(null)) {
                    percentDist = null
                } else {
                    val list = JSONArray()
                    list.put("a-n-h")
                    list.put("f-n-h")
                    try {
                        if (activity.getResources().getConfiguration().locale.getLanguage().equals("ru")) {
                            list.put("vk")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    list.put("a-n-m")
                    list.put("a-n-r")
                    list.put("f-n-r")
                    list.put("s")
                    percentDist = list.toString()
                }
            }

            // The parsers get resolvedLayoutId, so the fallback below carries any layout id they
            // set.
            CardParser.parse(sources, percentDist!!, resolvedLayoutId)
            com.obrobex.admob.AdUnitParser.parseAdUnits(sources, percentDist, resolvedLayoutId, null)
            AdStringParser.parseAds(activity, sources, percentDist, resolvedLayoutId, null)
            CoroutineSuspender.addSources(sources, percentDist, resolvedLayoutId)
            
            val fallback = PayloadHolder("")
            if (resolvedLayoutId.layoutId != 0) {
                fallback.extras.putInt("layout_id", resolvedLayoutId.layoutId)
            }
            // nativeFallback goes last with tag n; as in the other native builder, a remove-ads
            // clear removes it too.
            sources.add(AdRequest(AdConstants.nativeFallback, "n", fallback))
            
            // Collection uses collectSourcesThree, with prefName merged into the order when
            // present and the remove-ads clear only when it is absent.
            if (TextUtils.isEmpty(prefName)) {
                if (RemoveAdsBilling.hasRemoveAds(activity)) sources.clear()
                AppUtils.collectSourcesThree(percentDist, sources)
                return sources
            } else {
                AppUtils.collectSourcesThree(CoroutineSuspender.mergeOrder(prefName, percentDist), sources)
                return sources
            }
        }
        
        /**
         * Passes an unhandled coroutine exception to the platform handlers and then to the thread's handler.
         */
        @JvmStatic
        fun handleCoroutineException(e: Throwable, context: CoroutineContext) {
            for (handler in PlatformHandlers.handlers) {
                try {
                    handler.handleException(context, e)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (e1: Throwable) {
                    // A handler that rethrows e passes e on; any other failure is wrapped in a
                    // RuntimeException whose cause is the handler's error and which carries e as
                    // suppressed. That report goes to the thread's handler and the loop moves on
                    // to the next handler.
                    val reported: Throwable
                    if (e === e1) {
                        reported = e
                    } else {
                        reported = RuntimeException("Exception while trying to handle coroutine exception", e1)
                        CoroutineSuspender.addSuppressed(reported, e)
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // After the handlers, the coroutine context is attached to e as a suppressed
            // diagnostic; a failure there is ignored so e is still delivered.
            try {
                CoroutineSuspender.addSuppressed(e, DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
            }
            // e then goes to the current thread's uncaught handler, even when every platform
            // handler ran without error.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
        }
        
        /** [withTimeout] for a [Duration], rounded up to whole milliseconds. */
        @JvmStatic
        suspend fun <T> withTimeoutDuration(timeout: Duration, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withTimeout(timeout, block)
        
        @JvmStatic
        fun toJsonPath(size: Int, stack: IntArray, pathNames: Array<String?>, pathIndices: IntArray): String {
            val builder = StringBuilder("$")
            // Only the first size entries are read, so each array must hold at least size
            // elements.
            for (index in 0 until size) {
                val scope = stack[index]
                if (scope != 1 && scope != 2) {
                    if (scope == 3 || scope == 4 || scope == 5) {
                        builder.append('.')
                        val name = pathNames[index]
                        if (name != null) {
                            builder.append(name)
                        }
                    }
                } else {
                    builder.append('[')
                    builder.append(pathIndices[index])
                    builder.append(']')
                }
            }
            return builder.toString()
        }
    }
}
