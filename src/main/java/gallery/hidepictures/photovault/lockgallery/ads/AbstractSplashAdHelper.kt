/*
 * Holds at most one splash full-screen ad at a time. loadSplashAd decides whether a request may
 * start, builds the request list around a callback object and stores the new ad in currentAd,
 * while hasValidAd and destroyAd expire and release it. requestedAtMillis is set when a request
 * starts and loadedAtMillis when it succeeds, and both feed the expiry checks. The callback
 * releases the ad on close or failure, informs listener, and on close drains pendingTasks on the
 * main handler.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.camerasideas.baseutils.utils.NetworkUtils
import com.google.ads.ADRequestList
import config.ConfigStore
import app.favorite.BannerLoadedEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.BannerConfig
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager
import gallery.hidepictures.photovault.lockgallery.media.utils.splashAdExpiredTime
import app.helpers.ActivityStack
import helpers.TimeUtils
import logging.Logger
import notifier.Notifier
import java.util.LinkedList

abstract class AbstractSplashAdHelper {
    /**
     * Set when a request starts and reset to 0 on load success or failure, so a nonzero value
     * means a request is still pending.
     */
    var requestedAtMillis = 0L
    /**
     * Set on load success and reset to 0 when a new request starts; 0 means no load has completed
     * for the current request.
     */
    var loadedAtMillis = 0L
    var pendingFlag = false
    /**
     * Runnables queued by callers that wait for the ad to close; they are run and removed only by
     * the close callback.
     */
    var pendingTasks = LinkedList<Runnable>()
    var pendingTime: Long? = null
    /**
     * Receives close, click and failure callbacks; on load success its presence only decides
     * whether loadStatus becomes "success".
     */
    var listener: SplashFullAdListener? = null
    /**
     * Non-null from the start of a request until destroyAd, which is what makes loadSplashAd
     * refuse to start a second request.
     */
    var currentAd: wc.c_2? = null

    /**
     * Subclass gate checked last, after the network and in-flight checks; returning false makes
     * loadSplashAd return NO_LOADING_TIME.
     */
    abstract fun hasLoadingTime(context: Context): Boolean

    /**
     * Expiry is checked before anything else: with loadedAtMillis 1000 and a current time of 1000
     * + splashAdExpiredTime + 1, the ad is destroyed and false is returned. A request still
     * pending past the same limit is also destroyed. The zero checks skip timers that were never
     * set, and the result is false whenever currentAd is null.
     */
    fun hasValidAd(activity: Activity?): Boolean {
        if (loadedAtMillis != 0L && System.currentTimeMillis() - loadedAtMillis > splashAdExpiredTime) {
            destroyAd(activity)
            String.format("%s, hasAdExpired", "adLog_SplashFullAdHelper")
            return false
        }
        if (requestedAtMillis != 0L && System.currentTimeMillis() - requestedAtMillis > splashAdExpiredTime) {
            destroyAd(activity)
            String.format("%s, hasAdExpired", "adLog_SplashFullAdHelper")
            return false
        }
        var flag = false
        // The local copy lets the null check smart-cast the mutable property.
        val currentAd = currentAd
        if (currentAd != null) {
            if (currentAd.d?.k() == true) {
                flag = true
            }
        }
        String.format("%s, hasAd: %s", "adLog_SplashFullAdHelper", flag)
        return flag
    }

    /**
     * Checks run in a fixed order and the first that fails picks the status: remove-ads, cached
     * ad, remote switch, network, ad in flight, loading time. Only LOAD_AD means a request was
     * started.
     */
    fun loadSplashAd(activity: Activity): LoadAdStatus {
        // With remove-ads active, a held ad that is still valid is released as well.
        if (RemoveAdsManager.hasRemoveAds(activity)) {
            String.format("%s, can't load splash: has remove ad", "adLog_SplashFullAdHelper")
            if (hasValidAd(activity)) {
                destroyAd(activity)
            }
            return LoadAdStatus.HAS_REMOVE_ADS
        }
        if (hasValidAd(activity)) {
            String.format("%s,  can't load splash: has cache ad", "adLog_SplashFullAdHelper")
            return LoadAdStatus.HAS_CACHE_AD
        }
        // Remote switch per user group; an empty value means loading is allowed
        val enableLoad: Boolean = if (App.isFirstInstall) {
            if (!RemoveAdsManager.hasRemoveAds(activity)) {
                Logger.log(
                    3,
                    "ABTestHelper",
                    "enableLoadSplashFullAdNewUser: finalKey = v210_load_splash_full_ad_new_user"
                )
                var value = ConfigStore.getString("v210_load_splash_full_ad_new_user", "")
                if (TextUtils.isEmpty(value)) {
                    value = "yes"
                } else {
                    LogUtils.debug("\u65b0\u7528\u6237\u662f\u5426\u5141\u8bb8\u52a0\u8f7dsplash\u63d2\u5c4f\u5e7f\u544a,\u8fdc\u7a0b\u914d\u7f6e = " + value)
                }
                // Only the exact string "yes" enables loading, so a remote value such as "Yes" or
                // "no" disables it.
                TextUtils.equals("yes", value)
            } else {
                false
            }
        } else if (!RemoveAdsManager.hasRemoveAds(activity)) {
            Logger.log(
                3,
                "ABTestHelper",
                "enableLoadSplashFullAdOldUser: finalKey = v210_load_splash_full_ad_old_user"
            )
            var value = ConfigStore.getString("v210_load_splash_full_ad_old_user", "")
            if (TextUtils.isEmpty(value)) {
                value = "yes"
            } else {
                LogUtils.debug("\u8001\u7528\u6237\u662f\u5426\u5141\u8bb8\u52a0\u8f7dsplash\u63d2\u5c4f\u5e7f\u544a,\u8fdc\u7a0b\u914d\u7f6e = " + value)
            }
            // Existing users follow the same rule with their own config key.
            TextUtils.equals("yes", value)
        } else {
            false
        }
        if (enableLoad) {
            // The network is checked only after the switch allows loading, so a disabled switch
            // reports DISABLE_LOAD_AD even when offline.
            if (!NetworkUtils.d(activity)) {
                String.format("%s, can't load splash: no network", "adLog_SplashFullAdHelper")
                return LoadAdStatus.NO_NETWORK
            }
            if (currentAd != null) {
                String.format("%s,  can't load splash: ad loading", "adLog_SplashFullAdHelper")
                return LoadAdStatus.LOADING_AD
            }
            if (!hasLoadingTime(activity)) {
                String.format("%s,  can't load splash: no loading time", "adLog_SplashFullAdHelper")
                return LoadAdStatus.NO_LOADING_TIME
            }
            val requestList = ADRequestList(
                object : xc.b_2() {
                    // Releases the ad before notifying the listener, then posts the task drain to
                    // the main handler. Each task's exception is caught and printed, so one
                    // failing task does not stop the rest.
                    override fun c(context: Context) {
                        Notifier.current?.clearNotification()
                        LogUtils.log(
                            context,
                            String.format(
                                "AdLog %s, onAdClosed",
                                "adLog_SplashFullAdHelper"
                            )
                        )
                        destroyAd(activity)
                        listener?.onAdClosed(context)
                        ThreadUtils.mainHandler.post {
                            while (!pendingTasks.isEmpty()) {
                                val task: Runnable? = pendingTasks.poll()
                                if (task != null) {
                                    try {
                                        task.run()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }

                    override fun b(context: Context, adInfo: vc.d_2?) {
                        String.format("%s, onAdClick", "adLog_SplashFullAdHelper")
                        listener?.onAdClicked(context, adInfo)
                    }

                    // If remove-ads has become active, the ad is released against the current top
                    // activity and the listener is not told. Otherwise requestedAtMillis is reset
                    // so the pending timer no longer applies, the ad is released and listener
                    // receives the error.
                    override fun e(error: vc.a_2) {
                        val topActivity = ActivityStack.getTopActivity()
                        if (RemoveAdsManager.hasRemoveAds(topActivity)) {
                            destroyAd(topActivity)
                            return
                        }
                        requestedAtMillis = 0L
                        LogUtils.log(
                            activity,
                            String.format(
                                "AdLog %s, onAdLoadFailed: %s",
                                "adLog_SplashFullAdHelper",
                                error.toString()
                            )
                        )
                        destroyAd(activity)
                        listener?.onAdFailed(error)
                    }

                    // Recording loadedAtMillis starts the expiry window that hasValidAd measures.
                    // Clearing requestedAtMillis stops the pending-request expiry.
                    override fun f(context: Context, adInfo: vc.d_2?) {
                        if (RemoveAdsManager.hasRemoveAds(context)) {
                            destroyAd(ActivityStack.getTopActivity())
                            return
                        }
                        LogUtils.log(context, String.format("AdLog %s, onAdLoad", "adLog_SplashFullAdHelper"))
                        requestedAtMillis = 0L
                        this@AbstractSplashAdHelper.loadedAtMillis = System.currentTimeMillis()
                        if (listener != null) {
                            SplashFullAdHelper.loadStatus = "success"
                        }
                        Gg.b_2.b().f(BannerLoadedEvent(9))
                    }
                }
            )
            // Starts the pending timer; loadedAtMillis is cleared so an earlier load time can
            // neither expire nor validate this request.
            requestedAtMillis = System.currentTimeMillis()
            loadedAtMillis = 0L
            LogUtils.log(
                activity,
                String.format(
                    "AdLog %s, Loading: %s",
                    "adLog_SplashFullAdHelper",
                    TimeUtils.formatDate(requestedAtMillis, "yyyy-MM-dd HH:mm:ss")
                )
            )
            // Stored in currentAd before the request starts, so later calls made while this
            // request is in flight see an ad already held.
            val newAd = wc.c_2()
            newAd.g = wc.c_2.a(newAd)
            currentAd = newAd
            SplashFullAdHelper.loadStatus = "loading"
            // An interstitialOrder of exactly "[]" counts as no debug order and is passed on as an
            // empty string.
            val debugOrder: String =
                if (TextUtils.equals(BannerConfig.interstitialOrder, "[]")) ""
                else BannerConfig.interstitialOrder
            LogUtils.debug("getFullDebugConfig debugOrder: $debugOrder")
            // New installs use the new-user identifiers and everyone else uses the regular set;
            // the built list is appended to requestList.
            requestList.addAll(
                if (App.isFirstInstall) Dc.a_2.o(
                    activity,
                    debugOrder,
                    Fc.d_2("I_SplashNewUser01"),
                    Fc.b_2("YOUR_SPLASH_NEW_USER_AD_UNIT_ID_1", 0),
                    Fc.b_2("YOUR_SPLASH_NEW_USER_AD_UNIT_ID_2", 0),
                    Fc.b_2("YOUR_SPLASH_NEW_USER_AD_UNIT_ID_3", 0),
                    I4.d_2("YOUR_SPLASH_NEW_USER_SLOT_ID", 0),
                    Fc.h_2("YOUR_SPLASH_NEW_USER_PLACEMENT_ID", 0),
                    I4.b_2("YOUR_SPLASH_NEW_USER_UNIT_ID")
                ) else Dc.a_2.o(
                    activity,
                    debugOrder,
                    Fc.d_2("I_Splash01"),
                    Fc.b_2("YOUR_SPLASH_AD_UNIT_ID_1", 0),
                    Fc.b_2("YOUR_SPLASH_AD_UNIT_ID_2", 0),
                    Fc.b_2("YOUR_SPLASH_AD_UNIT_ID_3", 0),
                    I4.d_2("YOUR_SPLASH_SLOT_ID", 0),
                    Fc.h_2("YOUR_SPLASH_PLACEMENT_ID", 0),
                    I4.b_2("YOUR_SPLASH_UNIT_ID")
                )
            )
            newAd.f = activity
            val applicationContext = activity.applicationContext
            newAd.c = false
            // Both checks throw IllegalArgumentException out of loadSplashAd itself. The expected
            // listener is the callback object passed to ADRequestList above.
            if (requestList.getADListener() == null) {
                throw IllegalArgumentException("InterstitialAD:requestList.getADListener() == null, please check.")
            }
            if (requestList.getADListener() !is xc.b_2) {
                throw IllegalArgumentException("InterstitialAD:requestList.getADListener() type error, please check.")
            }
            newAd.b = 0
            newAd.e = requestList.getADListener() as xc.b_2
            newAd.a = requestList
            // When this check returns true, newAd.e receives an error saying free RAM is low in
            // place of the newAd.f call. Either way LOAD_AD is returned.
            if (Dc.h_2.b().d(applicationContext)) {
                newAd.e(vc.a_2("Free RAM Low, can't load ads."))
            } else {
                newAd.f(newAd.d())
            }
            return LoadAdStatus.LOAD_AD
        }
        String.format("%s,  can't load splash: disAble Load ad", "adLog_SplashFullAdHelper")
        return LoadAdStatus.DISABLE_LOAD_AD
    }

    /**
     * Does nothing when no ad is held, so calls repeated after close or failure have no effect.
     * Clearing currentAd lets a later loadSplashAd start a new request, while the timestamps are
     * left unchanged.
     */
    fun destroyAd(activity: Activity?) {
        if (currentAd != null) {
            String.format("%s, destroyAd", "adLog_SplashFullAdHelper")
            val ad = currentAd!!
            ad.d?.a(activity)
            ad.e = null
            ad.f = null
            currentAd = null
        }
    }
}
