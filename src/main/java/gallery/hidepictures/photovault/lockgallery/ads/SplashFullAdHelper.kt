package gallery.hidepictures.photovault.lockgallery.ads

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callbacks4.SplashAdCallback
import app.events.ErrorLogger
import app.events.NavBarConfig
import config.RemoteConfig
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.StartupTask
import gallery.hidepictures.photovault.lockgallery.biz.OnDestroyObserver
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import gallery.hidepictures.photovault.lockgallery.common.utils.SplashAdTracker
import gallery.hidepictures.photovault.lockgallery.common.utils.WebViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import gallery.hidepictures.photovault.lockgallery.zl.ads.ToStartAppCollector
import kotlinx.coroutines.launch
import app.callbacks2.TaskRunnable
import app.callbacks2.VideoFrameRenderedListener
import logging.Logger
import app.stats.AppSession
import app.util3.ActivityStack
import app.deferred.MediaDatabase
import app.callbacks.Analytics
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import androidx.lifecycle.LifecycleEventObserver
import kotlin.jvm.internal.Ref

/**
 * Manages the splash/interstitial "full" ad flow.
 *
 * On some devices (Android 11~12L, certain manufacturers) showing is deferred
 * by splashDelayMillis; pending tasks are run once showing is allowed again.
 */
object SplashFullAdHelper : SplashFullAdHelper2() {

    init {
        pendingTasks = LinkedList()
    }

    /** Callback wrapper forwarding the result together with the show type. */
    @JvmField
    var adCallbackWrapper: AdShowCallback? = null

    /** Callback notified when no ad is shown. */
    @JvmField
    var pendingCallback: PendingAdCallback? = null

    /**
     * Lazy so the main-looper Handler is only built on first scheduling; every delayed task and
     * the cleanup in onDestroy share this one instance, which is why
     * removeCallbacksAndMessages(null) clears them all.
     */
    val handlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /** Pending show task, created by requestSplashAd(). */
    var delayedShowTask: DelayedTask? = null

    /** Pending next-page task, created by tryGoNextPage(). */
    var delayedNextPageTask: DelayedTask? = null

    /** Task scheduled after splashDelayMillis while showing is allowed. */
    var delayedLoadTask: DelayedTask? = null

    /** Request kept until adLoadStarted is set. */
    var requestSplashAdPending: DelayedTask? = null

    /** Next-page task kept until the ad load has started (set by the load task or a failed load). */
    @JvmField
    var delayedPrepareTask: DelayedTask? = null

    /**
     * Device-specific delay (ms) before showing splash ad.
     * > 0 means showing is delayed.
     */
    var splashDelayMillis: Long = 0L

    /** "close" once the splash load task found no ad to load (every status but LOAD_AD). */
    var adState: String = ""

    /** Whether showing is currently allowed; set via setAdEnabled(). */
    @JvmField
    var adEnabled: Boolean = false

    /** Set once the splash delay has elapsed. */
    @JvmField
    var adReady: Boolean = false

    /** Timestamp when the splash screen was last started. */
    var foregroundStartMillis: Long = 0L

    /** Total time the splash screen was started (used for analytics). */
    var totalForegroundMillis: Long = 0L

    var loadJob: Job? = null
    var showJob: Job? = null

    /** The splash tick flow's job, cancelled by AdShowResultWrapper once the ad shows. */
    @JvmField
    var splashFlowEvents: Job? = null

    /** The splash load-timeout flow's job, cancelled once the ad shows or the app starts. */
    @JvmField
    var splashFlowState: Job? = null

    /** "Y" once the app went to background during the splash (used for analytics naming). */
    var adFlag: String = "N"

    /** Placement part of the analytics value. */
    @JvmField
    var placement: String = ""

    /** Current ad show type */
    @JvmField
    var currentShowType: AdShowType = AdShowType.SPLASH

    /** Set while a splash ad load started by requestSplashAd() is under way. */
    var isLoading: Boolean = false

    /** Must be set before requestSplashAd() loads or shows an ad. */
    @JvmField
    val adLoadStarted = AtomicBoolean(false)

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            App.instance.getSharedPreferences("debug_prefs", 0).getBoolean("debugOpen", false)
            if (owner is SplashActivity) {
                // Once the stored flag is set the delay is always 0, whatever the device.
                if (MediaDatabase.getInstance(App.instance).prefs.getBoolean("had_close_tzdialog", false)) {
                    splashDelayMillis = 0L
                } else {
                    // Android 11~12L on some manufacturers: delay showing
                    val sdkInt = Build.VERSION.SDK_INT
                    // Only SDK 30 to 32 (Android 11 to 12L) on these manufacturers get a delay;
                    // the name match ignores case, so "OPPO" and "oppo" both count.
                    if (sdkInt in 30..32 && (isManufacturer("oppo") || isManufacturer("vivo") || isManufacturer("realme") || isManufacturer("oneplus") || isManufacturer("meizu"))) {
                        // vivo waits 2500 ms, the other listed makers 1000 ms; any value above 0
                        // makes requestSplashAd and tryGoNextPage defer until adReady.
                        splashDelayMillis = if (isManufacturer("vivo")) 2500L else 1000L
                    } else {
                        splashDelayMillis = 0L
                    }
                }
                // Registered per SplashActivity creation and removed again in onDestroy, so adFlag
                // only tracks backgrounding during one splash.
                ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
                owner.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(WindowFocusListener())
                WebViewUtil.preLoadProviderAsync(ActivityLifecycleRecorder(owner))
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // A start time of 0 marks "not started"; onStop only adds elapsed time when a start
            // was recorded.
            foregroundStartMillis = System.currentTimeMillis()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            if (foregroundStartMillis != 0L) {
                // Adds one start-to-stop span; several start/stop cycles accumulate, e.g. 1200 ms
                // plus 800 ms gives 2000 ms.
                totalForegroundMillis += System.currentTimeMillis() - foregroundStartMillis
                foregroundStartMillis = 0L
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Remainder under one second; any non-zero remainder rounds the total up, so 5001 ms
            // becomes 6 seconds and 5000 ms stays 5.
            val elapsedMs = totalForegroundMillis % 1000
            val totalSeconds = (totalForegroundMillis / 1000 + (if (elapsedMs != 0L) 1 else 0)).toInt()

            // Report the splash duration in whole seconds, rounded up
            val loadLevel = when {
                // Buckets: up to 5 s is "A", 6 to 11 s is "B", above 11 s is "error".
                totalSeconds > 11 -> "error"
                totalSeconds > 5 -> "B"
                else -> "A"
            }

            val curPlacement = placement
            if (App.isFirstInstall) {
                // Value has the form splash_ad_new_<Y|N>_<placement>_<level>, e.g.
                // splash_ad_new_N__A when placement is empty.
                val pl = "splash_ad_new_${adFlag}_${curPlacement}_$loadLevel"
                AppSession.getInstance()
                Analytics.logEvent("splash_ad", "action", pl, "SendGA: splash_ad -> ", pl)
            } else {
                val pl = "splash_ad_old_${adFlag}_${curPlacement}_$loadLevel"
                AppSession.getInstance()
                Analytics.logEvent("splash_ad", "action", pl, "SendGA: splash_ad -> ", pl)
            }

            // Drops every pending callback on the shared handler before the task fields are
            // nulled, so no deferred show or navigation runs after the splash is gone.
            handlerLazy.value.removeCallbacksAndMessages(null)
            delayedShowTask = null
            delayedNextPageTask = null
            delayedLoadTask = null
            splashDelayMillis = 0L
            adReady = false
            foregroundStartMillis = 0L
            totalForegroundMillis = 0L
            adFlag = "N"
            placement = ""
            // Reset so a later splash keeps requests pending again until adLoadStarted is set
            // anew.
            adLoadStarted.set(false)
            super.onDestroy(owner)
            // Removed after super so the "Y" flag cannot be set by this splash after its state was
            // reset.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        }
    }

    val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // Any process-wide stop during the splash marks the session "Y" until onDestroy resets
            // it to "N".
            adFlag = "Y"
        }
    }

    fun setAdEnabled(adEnabled: Boolean) {
        this.adEnabled = adEnabled
        if (!adEnabled) {
            // Showing not allowed: cancel any pending delayed tasks
            delayedShowTask?.let { handlerLazy.value.removeCallbacks(it.action) }
            delayedLoadTask?.let { handlerLazy.value.removeCallbacks(it.action) }
            delayedNextPageTask?.let { handlerLazy.value.removeCallbacks(it.action) }
        } else if (splashDelayMillis > 0L) {
            if (adReady) {
                // The delay has already elapsed, so held tasks run right away instead of waiting
                // again.
                runPendingTask()
            } else {
                // Cancel any existing delayed load and schedule new one
                delayedLoadTask?.let { handlerLazy.value.removeCallbacks(it.action) }
                // Replaces any earlier delayed load, so repeated enabling never stacks more than
                // one pending timer.
                delayedLoadTask = DelayedTask(StartupTask(1), splashDelayMillis)
                delayedLoadTask?.schedule()
            }
        } else {
            runPendingTask()
        }
    }

    /**
     * Main entry point for resuming app navigation after ad flow
     */
    fun tryGoNextPage(activity: FragmentActivity?, event: String) {
        activity?.let {
            // Launched on the IO dispatcher tied to the activity's lifecycle, so it is cancelled
            // with the activity.
            it.lifecycleScope.launch(Dispatchers.IO) { }
        }
        // An ad close always navigates on at once, even while showing is disabled or delayed.
        if (event == "onAdClose") {
            onAdFinished(activity, event)
        } else if (!adEnabled || (splashDelayMillis > 0L && !adReady)) {
            // Kept until runPendingTask() runs it
            delayedNextPageTask = DelayedTask(TaskRunnable(15, activity ?: return, event), 500L)
        } else {
            onAdFinished(activity, event)
        }
    }

    private fun isManufacturer(name: String): Boolean = Build.MANUFACTURER.equals(name, ignoreCase = true)

    @JvmStatic
    fun showSplashAd(activity: FragmentActivity?, showType: AdShowType, listener: ((Boolean, AdShowType) -> Any?)?) {
        currentShowType = showType
        if (listener != null) {
            // Both wrappers hold the same listener; pendingCallback reports "not shown", the
            // wrapper the show result with its type.
            pendingCallback = PendingAdCallback(listener, this)
            adCallbackWrapper = AdShowCallback(listener, this)
            activity?.let { safeActivity ->
                val destroyAction = { pendingCallback = null; adCallbackWrapper = null }
                val observerRef = AtomicReference<LifecycleEventObserver?>()
                val obs = OnDestroyObserver(destroyAction, observerRef, safeActivity)
                // The observer receives its own reference through the Ref so it can remove itself
                // when the activity is destroyed.
                observerRef.set(obs)
                safeActivity.lifecycle.addObserver(obs)
            }
        }
        // The first four types pass true for skipRemoteCheck; unlisted types fall back to an empty
        // scene name.
        val (adScene, skipRemoteCheck) = when (showType) {
            AdShowType.DELETE -> "v185_show_splash_delete" to true
            AdShowType.COPY -> "v185_show_splash_copy" to true
            AdShowType.MOVE -> "v185_show_splash_move" to true
            AdShowType.RENAME -> "v185_show_splash_rename" to true
            AdShowType.BACK_CLEAN -> "v185_show_splash_clean_back" to false
            AdShowType.BACK_SETTING -> "v185_show_splash_setting_back" to false
            AdShowType.BACK_VIDEO -> "v185_show_splash_video_back" to false
            AdShowType.BACK_PRIVATE -> "v185_show_splash_private_back" to false
            AdShowType.BACK_LIST -> "v185_show_splash_list_back" to false
            AdShowType.BACK_RECENT -> "v185_show_splash_recent_back" to false
            AdShowType.DETAIL_EXIT -> "v185_show_splash_detail_exit" to false
            AdShowType.CLEAN -> "v185_show_splash_clean" to false
            AdShowType.PRIVATE -> "v185_show_splash_private" to false
            AdShowType.RECENT -> "v185_show_splash_recent" to false
            AdShowType.LIST -> "v185_show_splash_list" to false
            AdShowType.VIDEO -> "v185_show_splash_video" to false
            AdShowType.EDIT_SAVE -> "v185_show_splash_edit_save" to false
            AdShowType.DETAIL -> "v185_show_splash_detail" to false
            else -> "" to false
        }
        val adControl = NavBarConfig.isFeatureEnabled(App.instance, adScene, skipRemoteCheck)
        if (!adControl) {
            // Reports "not shown" without touching the activity; the listener gets no later result
            // for this call.
            pendingCallback?.invoke(false)
            return
        }
        // Launch ad display on UI thread
        activity?.runOnUiThread { loadAndShowAd(activity, null) }
    }

    /**
     * Runs the pending show task, or else the pending next-page task, and clears it.
     */
    fun runPendingTask() {
        val showTask = delayedShowTask
        if (showTask != null) {
            // A held show task takes priority; when one runs, the next-page task stays held for a
            // later call.
            showTask.schedule()
            delayedShowTask = null
            return
        }
        val pageTask = delayedNextPageTask
        if (pageTask != null) {
            pageTask.schedule()
            delayedNextPageTask = null
        }
    }

    /** True while the ad network's full-screen AdActivity is still open over [activity]'s task. */
    fun isAppActivityAlive(activity: FragmentActivity): Boolean = ActivityStack.hasActivityNamed("AdActivity")

    /**
     * Navigates on when the splash ad flow completes
     */
    fun toStartApp(activity: FragmentActivity, flag: Boolean) {
        flow { emit("") }
            .transform { ToStartAppCollector<String>(this, activity, flag).emit(it) }
            .catch { ErrorLogger.log(it) }
            .launchIn(activity.lifecycleScope)
    }

    /**
     * Checks if ad loading is allowed based on the interval since the last show
     */
    override fun isLoadingTimeAllowed(context: Context): Boolean {
        val shouldLoad = Ref.BooleanRef()
        val timeStr = RemoteConfig.getString("splash_full_ad_interval", "")
        // Parse interval from remote config, default to 24 hours
        val interval = if (!TextUtils.isEmpty(timeStr) && TextUtils.isDigitsOnly(timeStr)) {
            try {
                timeStr.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                24 * 60 * 60 * 1000L
            }
        } else {
            24 * 60 * 60 * 1000L
        }

        // Read once from preferences and cached; later calls reuse the cached value.
        if (lastShowTime == null) {
            lastShowTime = MediaDatabase.getInstance(context).prefs.getLong("last_show_splash_full_ad_time", 0L)
        }
        // A stored time in the future (clock moved back) is reset to 0
        if (lastShowTime!! > System.currentTimeMillis()) {
            lastShowTime = 0L
            MediaDatabase.getInstance(context).prefs.edit().putLong("last_show_splash_full_ad_time", 0L).apply()
        }
        val now = System.currentTimeMillis()
        if (lastShowTime == null) {
            lastShowTime = MediaDatabase.getInstance(context).prefs.getLong("last_show_splash_full_ad_time", 0L)
        }

        // Check if enough time has passed since last ad show
        if (now - lastShowTime!! > interval) {
            shouldLoad.element = true
        }
        return shouldLoad.element
    }

    /**
     * Handles the end of the ad: on timeout tries to show an ad again,
     * otherwise navigates on.
     */
    fun onAdFinished(activity: FragmentActivity?, event: String) {
        if (!ActivityStack.isAlive(activity)) return
        SplashAdTracker.setClosed(event == "onAdClose")
        // A timeout gets another load-and-show attempt instead of navigating on.
        if (event == "onAdTimeOut") {
            loadAndShowAd(activity, VideoFrameRenderedListener(activity, 13))
        } else {
            activity?.let { toStartApp(it, true) }
        }
    }

    /**
     * Loads and attempts to show a splash ad on the given activity
     *
     * Logic flow:
     * 1. Start loading if nothing is loading, the interval allows it and no ad is ready
     * 2. Show the ad if one is ready
     */
    fun loadAndShowAd(activity: FragmentActivity?, onShowListener: VideoFrameRenderedListener?) {
        if (!ActivityStack.isAlive(activity)) {
            pendingCallback?.invoke(false)
            return
        }
        if (activity is SplashActivity) {
            // Check if splash ad feature is enabled in remote config (default: "yes")
            var canLoad = RemoteConfig.getString("v185_show_splash_load_show", "")
            // An empty remote value counts as "yes"; any other value than exactly "yes" skips the
            // ad and navigates on.
            if (TextUtils.isEmpty(canLoad)) {
                AppSession.getInstance()
                canLoad = "yes"
            } else {
                Logger.debug("远程配置，$canLoad")
            }
            if (!TextUtils.equals("yes", canLoad)) {
                SplashAdTracker.setClosed(false)
                toStartApp(activity, false)
                pendingCallback?.invoke(false)
                return
            }
        }
        // Any held show task is dropped, since this call handles the request itself.
        delayedShowTask = null
        val proxyListener = AdShowResultWrapper(onShowListener)

        if (activity != null && !RemoveAdsBilling.hasRemoveAds(activity)) {
            // Skip if ad activity is already showing to prevent duplicate ads
            if (ActivityStack.hasActivityNamed("AdActivity")) {
                return
            }
            val isReady = isAdReady(activity)
            // A fresh load reports false at once; the loaded ad is shown on a later call.
            if (!isLoading && isLoadingTimeAllowed(activity) && !isReady) {
                isLoading = true
                loadAd(activity)
                proxyListener.onResult(false)
            } else if (isReady) {
                try {
                    // Ad already loaded, display immediately
                    adSession?.let { manager ->
                        val showFuture = SplashAdCallback(this, activity, proxyListener)
                        val fullAd = manager.fullScreenAd
                        if (fullAd != null && fullAd.isReady()) {
                            fullAd.show(activity, showFuture)
                        } else {
                            // Reports "not shown" through the same callback when the session
                            // exists but its ad is not ready.
                            showFuture.onAdShown(false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    proxyListener.onResult(false)
                }
            } else {
                proxyListener.onResult(false)
            }
        } else {
            proxyListener.onResult(false)
        }
    }

    /**
     * Public entry point for requesting a splash ad.
     *
     * Until adLoadStarted is set the request is only kept. While showing is not
     * allowed or the splash delay has not elapsed, a show task is kept for later;
     * otherwise the ad is loaded or shown right away.
     */
    fun requestSplashAd(activity: FragmentActivity) {
        if (!adLoadStarted.get()) {
            // Only the latest request is kept; a later call replaces it.
            requestSplashAdPending = DelayedTask(Runnable { requestSplashAd(activity) }, 0L)
            return
        }
        if (!adEnabled || (splashDelayMillis > 0L && !adReady)) {
            // Held until runPendingTask schedules it, 500 ms after showing becomes allowed.
            delayedShowTask = DelayedTask(Runnable { loadAndShowAd(activity, null) }, 500L)
        } else {
            loadAndShowAd(activity, null)
        }
    }

    /**
     * A deferred action: posted on the main handler after delayMillis, or run at once.
     */
    class DelayedTask(val action: Runnable, val delayMillis: Long) {
        fun schedule() {
            // A zero or negative delay runs the action synchronously on the calling thread instead
            // of posting to the main thread.
            if (delayMillis > 0L) {
                handlerLazy.value.postDelayed(action, delayMillis)
            } else {
                action.run()
            }
        }
    }
}
