/*
 * Manages a single splash full-screen ad for a subclass that decides only when loading is allowed.
 * loadAd runs an ordered series of checks and returns the LoadAdStatus of the first check that
 * stops it. If none stops it, loadAd builds a request list for the user's group and starts a
 * SplashAdSession. adSession is non-null while a load is in flight or an ad is held. The two
 * timestamps drive expiry in hasAdExpired, which isAdReady consults, destroying a stale session on
 * the way. The listener callbacks update the timestamps, forward events to callback, and destroy
 * the session on failure or close.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import app.util3.ActivityStack
import ads.source.AdSourceId as AdmobId
import ads.AdError
import ads.AdInfo
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import bus.EventHub as MessageBus
import com.camerasideas.baseutils.utils.NetworkUtils
import com.google.ads.ADRequestList
import config.RemoteConfig
import android.util.Log as DebugLog
import app.events.Analytics
import app.events.StartupTask
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils
import listener.AdLoadListener
import logging.Logger2
import ads.loader.AdHelper
import app.dispatch3.AppUtils
import app.favorite.BannerLoadedEvent as NotifyEvent
import app.util.AdPositionKey as AdPlacement
import session.SplashAdSession
import photo.filter.AdSlotId
import photo.filter.AdUnit as AdUnitId
import app.update.UpdateCheckerHolder
import java.util.LinkedList

private const val TAG = "adLog_SplashFullAdHelper"

abstract class SplashFullAdHelper2 {
    /**
     * Null means nothing is loading or cached; while it is set, loadAd returns either HAS_CACHE_AD
     * or LOADING_AD.
     */
    var adSession: SplashAdSession? = null
    var lastShowTime: Long? = null

    var callback: AdLoadListener? = null

    /**
     * Zero means no loaded ad. The field is set in onAdLoad and cleared when a load starts;
     * loadStartedAt is likewise reset to 0 on success or failure, so a non-zero value marks a
     * request in flight.
     */
    var loadedAt = 0L
    //开始加载时间
    var loadStartedAt = 0L

    //是否可以显示
    var canShow = false

    var pendingTasks: LinkedList<Runnable>? = null

    /**
     * Reports expiry when either non-zero timestamp is older than
     * StorageUtils.getSplashAdExpiredTime() milliseconds, so a load that stays pending too long
     * also expires. Example: with a limit of 3,600,000 and loadedAt 3,700,000 ms ago, the session
     * is destroyed and true is returned. The timestamps are not cleared here, so later calls keep
     * returning true, with destroyAd then doing nothing, until loadAd resets them.
     */
    private fun hasAdExpired(activity: Activity?): Boolean {
        var expired = false
        if (loadedAt != 0L) {
            expired = System.currentTimeMillis() - loadedAt > StorageUtils.getSplashAdExpiredTime()
        }
        if (loadStartedAt != 0L) {
            expired = expired || System.currentTimeMillis() - loadStartedAt > StorageUtils.getSplashAdExpiredTime()
        }
        if (expired) {
            destroyAd(activity)
            String.format("%s, hasAdExpired", TAG)
            return true
        }
        return false
    }

    /**
     * False when expired, when there is no session, or when the session has no full-screen ad;
     * otherwise the ad's own isReady result.
     */
    fun isAdReady(activity: Activity?): Boolean {
        if (hasAdExpired(activity)) {
            return false
        }
        val ad = adSession?.fullScreenAd?.isReady() ?: false
        String.format("%s, hasAd: %s", TAG, ad)
        return ad
    }

    /**
     * No-op when no session exists. It releases the ad against the given activity and drops the
     * session's listener and activity references; the timestamps are left as they are.
     */
    fun destroyAd(activity: Activity?) {
        adSession?.let {
            String.format("%s, destroyAd", TAG)
            it.fullScreenAd?.release(activity)
            it.adListener = null
            it.activity = null
            adSession = null
        }
    }

    /**
     * The order of checks matters: remove-ads comes first so that purchasers also lose any cached
     * ad, and a cached ad returns before the network, remote-switch or timing checks run.
     */
    fun loadAd(activity: Activity): LoadAdStatus {
        // 检查是否移除广告
        if (RemoveAdsBilling.hasRemoveAds(activity)) {
            String.format("%s, can't load splash: has remove ad", TAG)
            if (isAdReady(activity)) {
                destroyAd(activity)
            }
            return LoadAdStatus.HAS_REMOVE_ADS
        }

        // 检查是否有广告缓存
        if (isAdReady(activity)) {
            String.format("%s,  can't load splash: has cache ad", TAG)
            return LoadAdStatus.HAS_CACHE_AD
        }

        // 检查是否禁用加载
        val enableByABTest = if (App.isFirstInstall) {
            enableLoadSplashFullAdNewUser(context = activity)
        } else {
            enableLoadSplashFullAdOldUser(context = activity)
        }
        if (!enableByABTest) {
            String.format("%s,  can't load splash: disAble Load ad", TAG)
            return LoadAdStatus.DISABLE_LOAD_AD
        }


        // 检查网络
        if (!NetworkUtils.d(activity)) {
            String.format("%s, can't load splash: no network", TAG)
            return LoadAdStatus.NO_NETWORK
        }

        // 检查是否加载中
        if (adSession != null) {
            String.format("%s,  can't load splash: ad loading", TAG)
            return LoadAdStatus.LOADING_AD
        }

        // 检查是否启动到广告时间
        if (!isLoadingTimeAllowed(activity)) {
            String.format("%s,  can't load splash: no loading time", TAG)
            return LoadAdStatus.NO_LOADING_TIME
        }

        //创建监听器
        val createAdRequestList = ADRequestList(object : AdLoadListener {
            override fun onAdLoad(context: Context, adInfo: AdInfo?) {
                // Remove-ads bought while loading: the session is destroyed against the top
                // activity and no callback is made.
                if (RemoveAdsBilling.hasRemoveAds(context)) {
                    destroyAd(ActivityStack.getTopActivity())
                    return
                }
                Logger2.logInfo(
                    context,
                    String.format("AdLog %s, onAdLoad", TAG)
                )
                // Clearing loadStartedAt makes expiry count from loadedAt only. The placement
                // becomes "success" only when a callback is set, while NotifyEvent(9) is posted
                // regardless.
                loadStartedAt = 0
                loadedAt = System.currentTimeMillis()
                callback?.let {
                    SplashFullAdHelper.placement = "success"
                    it.onAdLoad(context, adInfo)
                }
                MessageBus.getDefault().post(NotifyEvent(9))
            }

            override fun onAdLoadFailed(adError: AdError?) {
                // Uses the top activity for the remove-ads check, but the activity captured by
                // loadAd for logging and destroyAd.
                val topActivity = ActivityStack.getTopActivity()
                if (RemoveAdsBilling.hasRemoveAds(topActivity)) {
                    destroyAd(topActivity)
                    return
                }
                loadStartedAt = 0
                val errorMessage = adError?.toString() ?: ""
                Logger2.logInfo(
                    activity,
                    String.format("AdLog %s, onAdLoadFailed: %s", TAG, errorMessage)
                )
                // Destroying the session clears adSession, so the next loadAd call is not reported
                // as LOADING_AD.
                destroyAd(activity)
                callback?.onAdLoadFailed(adError)
            }

            override fun onAdClick(context: Context, adInfo: AdInfo?) {
                String.format("%s, onAdClick", TAG)
                callback?.let {
                    it.onAdClick(context, adInfo)
                }
            }

            // After a close, the session is destroyed and callback notified first; then a
            // StartupTask holding this helper and 13 is posted to the main thread.
            override fun onAdClosed(context: Context) {
                UpdateCheckerHolder.instance?.dismissNotification()
                Logger2.logInfo(context, String.format("AdLog %s, onAdClosed", TAG))
                destroyAd(activity)
                callback?.onAdClosed(context)
                ThreadUtils.mainHandler.post(StartupTask(this@SplashFullAdHelper2, 13))
            }
        })
        //startLoad
        loadStartedAt = System.currentTimeMillis()
        // Timestamps are set before the session exists, so hasAdExpired measures a pending load
        // from this moment.
        loadedAt = 0L
        Logger2.logInfo(
            activity,
            String.format(
                "AdLog %s, Loading: %s",
                TAG,
                AppUtils.formatDateWithPattern(loadStartedAt, "yyyy-MM-dd HH:mm:ss")
            )
        )

        // adSession is assigned before load starts, so any loadAd call made meanwhile returns
        // LOADING_AD.
        SplashAdSession().apply {
            sessionListener = SplashAdSession.SplashAdSessionListener(this)
        }.also {
            adSession = it
            SplashFullAdHelper.placement = "loading"

            // AdConfig.nativeOrder is passed through unless it is exactly "[]", in which case an
            // empty string is used.
            val debugOrder = if (!TextUtils.equals(AdConfig.nativeOrder, "[]")) AdConfig.nativeOrder else ""
            Logger2.logDebug("getFullDebugConfig debugOrder: " + debugOrder)


            // First installs use the new-user placement. Otherwise the A/B group chooses the
            // request set: "A", "B" (which supplies a single unit id and nulls elsewhere), or any
            // other value for the default set.
            val adRequests = if (App.isFirstInstall) {
                //新用户
                AdHelper.buildInterstitialOrder(
                    activity,
                    debugOrder,
                    AdPlacement("I_SplashNewUser01"),
                    AdUnitId("YOUR_SPLASH_NEW_USER_ADMOB_UNIT_ID_1"),
                    AdUnitId("YOUR_SPLASH_NEW_USER_ADMOB_UNIT_ID_2"),
                    AdUnitId("YOUR_SPLASH_NEW_USER_ADMOB_UNIT_ID_3"),
                    AdmobId("YOUR_SPLASH_NEW_USER_AD_ID"),
                    AdSlotId("YOUR_SPLASH_NEW_USER_SLOT_ID"),
                )
            } else {
                when (Analytics.getAbTestGroup()) {
                    "A" -> {
                        //封面全屏（测试A）
                        AdHelper.buildInterstitialOrder(
                            activity,
                            debugOrder,
                            AdPlacement("I_Splash01_testA"),
                            AdUnitId("YOUR_SPLASH_TEST_A_ADMOB_UNIT_ID_1"),
                            AdUnitId("YOUR_SPLASH_TEST_A_ADMOB_UNIT_ID_2"),
                            AdUnitId("YOUR_SPLASH_TEST_A_ADMOB_UNIT_ID_3"),
                            AdmobId("YOUR_SPLASH_TEST_A_AD_ID"),
                            null,
                        )
                    }
                    "B" -> {
                        //封面全屏（测试B）
                        AdHelper.buildInterstitialOrder(
                            activity,
                            debugOrder,
                            AdPlacement("I_Splash01_testB"),
                            null,
                            null,
                            AdUnitId("YOUR_SPLASH_TEST_B_ADMOB_UNIT_ID"),
                            null,
                            null,
                        )
                    }
                    else -> {
                        //封面全屏（正式版）
                        AdHelper.buildInterstitialOrder(
                            activity,
                            debugOrder,
                            AdPlacement("I_Splash01"),
                            AdUnitId("YOUR_SPLASH_ADMOB_UNIT_ID_1"),
                            AdUnitId("YOUR_SPLASH_ADMOB_UNIT_ID_2"),
                            AdUnitId("YOUR_SPLASH_ADMOB_UNIT_ID_3"),
                            AdmobId("YOUR_SPLASH_AD_ID"),
                            AdSlotId("YOUR_SPLASH_SLOT_ID"),
                        )
                    }
                }
            }

            //合并创建的request到主list
            createAdRequestList.addAll(adRequests)

            // Listener-wrapping list plus the group's requests; results arrive later through the
            // callbacks above.
            it.load(createAdRequestList, activity)
        }
        // LOAD_AD means only that a request started, not that an ad is available.
        return LoadAdStatus.LOAD_AD
    }

    // Remote switch for new users; an empty remote value counts as "yes"
    private fun enableLoadSplashFullAdNewUser(context: Context): Boolean {
        // Remove-ads ends the check before the remote value is read.
        if (RemoveAdsBilling.hasRemoveAds(context)) {
            return false
        }
        DebugLog.println(3, "ABTestHelper", "enableLoadSplashFullAdNewUser: finalKey = v210_load_splash_full_ad_new_user")
        // With a default of "", a missing key also becomes "yes". Any value other than exactly
        // "yes" disables loading; "no" or "YES", for example, gives false.
        var value: String? = RemoteConfig.getString("v210_load_splash_full_ad_new_user", "")
        if (TextUtils.isEmpty(value)) {
            value = "yes"
        } else {
            Logger2.logDebug("\u65b0\u7528\u6237\u662f\u5426\u5141\u8bb8\u52a0\u8f7dsplash\u63d2\u5c4f\u5e7f\u544a,\u8fdc\u7a0b\u914d\u7f6e = " + value)
        }
        return TextUtils.equals("yes", value)
    }

    // Remote switch for existing users; an empty remote value counts as "yes"
    private fun enableLoadSplashFullAdOldUser(context: Context): Boolean {
        if (RemoveAdsBilling.hasRemoveAds(context)) {
            return false
        }
        DebugLog.println(3, "ABTestHelper", "enableLoadSplashFullAdOldUser: finalKey = v210_load_splash_full_ad_old_user")
        // Same rules as the new-user switch, read from the existing-user key.
        var value: String? = RemoteConfig.getString("v210_load_splash_full_ad_old_user", "")
        if (TextUtils.isEmpty(value)) {
            value = "yes"
        } else {
            Logger2.logDebug("\u8001\u7528\u6237\u662f\u5426\u5141\u8bb8\u52a0\u8f7dsplash\u63d2\u5c4f\u5e7f\u544a,\u8fdc\u7a0b\u914d\u7f6e = " + value)
        }
        return TextUtils.equals("yes", value)
    }

    /**
     * Called only after all other loadAd checks pass; returning false yields NO_LOADING_TIME and
     * starts no session.
     */
    abstract fun isLoadingTimeAllowed(context: Context): Boolean
}
