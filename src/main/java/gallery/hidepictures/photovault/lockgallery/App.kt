/*
 * Sets up process-wide state for the app, both before and during startup, and tracks when the app
 * moves between foreground and background so it can ask for the PIN again. attachBaseContext runs
 * first: it brings up the MMKV-backed KvStore and wraps the base context in the saved language.
 * onCreate then clears a stuck WebView lock file, registers the lifecycle callbacks, wires the
 * editor, upgrade, heartbeat and analytics singletons, migrates the version-keyed preferences, and
 * hands the remaining init to thread pools. The companion object holds mutable flags that other
 * screens read and write. The started-activity counter sets requirePinCode when the last activity
 * stops while a registered BaseActivity exists, and AppUtils.checkPinOnResume consumes that flag.
 */
package gallery.hidepictures.photovault.lockgallery

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import app.upgrade.UpgradeDelegate
import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.UpgradeManager
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.ga.editor.basecommon.AppType
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import com.ga.editor.basecommon.remote.setDebug
import com.lanbetec.matting.Matting
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.tencent.mmkv.MMKV
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskManager
import gallery.hidepictures.photovault.lockgallery.lib.startup.AppStartupTaskManager as StartupTaskManager
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers2.SubStatusBundleFiller
import gallery.hidepictures.photovault.lockgallery.common.utils.AppInfoUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.RatePromptUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.RomUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import np.NPFog
import perf.CharUtils
import kvstore.KvStore
import app.cache.util.CrashLimitUtils
import crash.MmkvState
import tracking.ActivityTracker
import app.holder.AppHolder
import appcontext.AppContextHolder as ApplicationContextProvider
import appcontext.ImageLoaderImpl
import app.util3.ActivityStack
import tracking.ActivityStackCallbacks
import tracking.UriCacheHelper
import imageedit.ImageEditConfig
import imageedit.ResourceSync
import options.EditorOptions
import options.EditorStorage
import options.LanguageCallback
import loaders.ImagingLoaderAdapter
import app.events.Analytics
import app.events.AppPreferences
import app.events.ErrorLogger
import apptype.AppContextHolder
import logging.Logger2
import appctx.AppContext
import banner.BannerFixSpaceView
import report.ErrorReporter
import threading.FunctionTask
import threading.LambdaTask
import heartbeat.Heartbeat
import heartbeat.HeartbeatConfig
import hb.HbInit
import store.StoreManager
import tasks.StartupTask
import startuptasks.BackgroundStartupTask
import startuptasks.MainStartupTask
import events.ActivityRefHolder
import app.analytics.NorthstarEvents
import display.NightModeUtils
import theme.ThemeDelegate
import app.player.PlayerBundleHelper
import upgrade.UpgradeListener
import upgradeconfig.UpgradeSettings
import executors.AppExecutors
import inittasks.DelayedInitTask
import inittasks.StartupLogTask
import prefsext.saveBoolean
import app.settings.PinnedFolders
import phone.cleaner.cache.junk.data.JunkSwitch
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class App : BaseApplication(), androidx.work.Configuration.Provider {

    companion object {
        /**
         * Assigned in onCreate; reading it earlier, for example from attachBaseContext or from a
         * thread that starts before onCreate, throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: App

        /** Debug cache-limit level ("1000".."10000") chosen on the debug feature page; empty until chosen. */
        @JvmField
        var debugCacheLimit: String = ""

        /** The application context; for callers that read it through App directly. */
        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        /**
         * The JvmName is needed because the JVM getter of this property would otherwise have the
         * same signature as getAppContext() above.
         */
        val appContext: Context
            @JvmName("appContextValue") get() = instance.applicationContext

        /**
         * Renamed on the JVM because the JvmStatic lateinit instance already produces a static
         * getInstance() getter.
         */
        @JvmStatic
        @JvmName("instanceValue")
        fun getInstance(): App = instance

        // 添加首次安装标识
        @JvmField
        var isFirstInstall = false

        /** Whether this run is a first install (isFirstInstall), as the permission pages ask it. */
        fun isNewUser(): Boolean = isFirstInstall

        /**
         * The A/B group of the all-files access page ("B" shows the bold-step tip there); empty
         * until a group is assigned, which gives the normal tip.
         */
        @JvmField
        var abTestGroup: String = ""

        // 添加程序是否到后台的标识符计数器
        var startedActivityCount = 0

        /**
         * A count of one means a single countDown releases every thread blocked in
         * AppUtils.awaitAppCreated; onCreate counts it down itself when the async init cannot be
         * scheduled.
         */
        @JvmStatic
        val initLatch = CountDownLatch(1)

        @JvmField
        var appFlavor = "A"

        var restartCount = 0
        var lastElapsedMillis = 0
        var pendingCount = 0

        // 跟踪所有活动的Activity
        @JvmStatic
        val activeActivityHashes = mutableSetOf<Int>()

        @JvmStatic
        val shutdownTimeoutSeconds = 30

        // 全局状态变量
        @JvmField
        var requirePinCode = false

        /**
         * When true, going to the background leaves requirePinCode unset, so no PIN screen follows
         * the return.
         */
        @JvmField
        var isPinExempt = false

        /** Set while the vault's file chooser is open; cleared when the picked paths come back. */
        @JvmField
        var isPickingFiles = false

        @JvmField
        var lastErrorCode = -1

        /** Days a file stays in the recycle bin before it is deleted (30, as the bin check uses). */
        @JvmField
        var recycleBinExpireDays = 30

        @JvmField
        var defaultAnswer = "yes"
        @JvmField
        var defaultDelay = "8000"

        @JvmField
        var isDebugMode = false
        @JvmField var debugLogEnabled = false

        /** Whether the storage-permission guide screen is showing; its Back press clears it. */
        @JvmField var isGuideShowing = false

        /**
         * Clean type (string id) of the similar-photos clean; the clean screens compare the
         * "clean_type" extra with it. It is the similar card's title, 2131886671, as the scan's
         * card and the first commit's checks of the extra name it.
         */
        @JvmField var launchCounter = R.string.similar_photos

        /** Clean type of the big-video clean (CleanViewModel.sendBackClickGa: bigvideo). */
        @JvmField var cleanTypeLarge = R.string.bigvideo

        /** Clean type of the screenshot clean. */
        @JvmField var cleanTypeScreenshot = R.string.screenshot

        /** Clean type of the recycle-bin clean (CleanViewModel.sendBackClickGa: trash). */
        @JvmField var cleanTypeBin = R.string.trash

        /** Card title ids of the clean-result list; CleanResultActivity sets them when it builds the list. */
        @JvmField var typeCompressPicture = 0
        @JvmField var typeCleanJunk = 0
        @JvmField var typeAvsScanning = 0
        @JvmField var typeClingingNotification = 0

        /** Overview title ids that CLeanModel.fetchData tells apart (as the ss/views CLeanModel twin does). */
        @JvmField var screenshotTitleResId = R.string.screenshot
        @JvmField var largeFilesTitleResId = R.string.large_file
        @JvmField var allMediaTitleResId = R.string.junk_title

        /** Days after which the recycle-bin and update reminders may show again. */
        const val UPDATE_ON_COOLING_TIME_IN_DAYS = 7
    }

    /**
     * Hands LanguageUtils a fixed index, the one read from the "Prefs" file in attachBaseContext
     * (-1 when none was saved); the change and set callbacks ignore their arguments, so the index
     * reported never changes.
     */
    class LanguageIndexListener(private val languageIndex: Int) : LanguageCallback() {
        override fun onLanguageChanged(index: Int) {
            // 空实现
        }

        override fun getLanguageIndex(): Int {
            return languageIndex
        }

        override fun setLanguageIndex(index: Int) {
            // 空实现
        }
    }


    /**
     * Built on first use and synchronized, so concurrent first calls to getPrefsHelper share one
     * AppConfig.
     */
    private val prefsHelperLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppConfig.newInstance(this)
    }

    /**
     * Created lazily so that the Handler is only built when the first post is needed.
     */
    internal val mainHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper())
    }

    /**
     * Builds a default WorkManager configuration on every read; as a Configuration.Provider the
     * app supplies it for on-demand WorkManager setup.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().build()

    fun getPrefsHelper(): AppConfig {
        return prefsHelperLazy
    }

    /**
     * On the main thread the runnable finishes before this returns; from any other thread it is
     * only queued, so callers must not assume it has run.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * Runs before onCreate. It records the start time, initialises MMKV and the KvStore singleton
     * once, and then swaps the base context for a language-adjusted one.
     */
    override fun attachBaseContext(context: Context?) {
        CharUtils.startTime = SystemClock.elapsedRealtime()
        try {
            if (KvStore.rootDir == null) {
                // A null context makes the !! throw, which the Throwable catch turns into
                // MmkvState.initFailed rather than a crash.
                MMKV.initialize(context!!);
                if (KvStore.instance == null) {
                    // Double-checked lock, so two racing threads cannot both create a KvStore.
                    synchronized(KvStore::class.java) {
                        if (KvStore.instance == null) {
                            KvStore.instance = KvStore()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            MmkvState.initFailed = true
        }
        // ctx is whatever changeLanguageWithContext returns. If reading prefs or changing the
        // language throws, the original context is used; a null context passes through as null.
        val ctx = context?.let { ctx ->
            try {
                val prefs = ctx.getSharedPreferences("Prefs", MODE_PRIVATE)
                val langIdx = prefs.getInt("language_index", -1)

                LanguageUtils.init(ctx, LanguageIndexListener(langIdx))
                LanguageUtils.changeLanguageWithContext(ctx, langIdx)
            } catch (_: Exception) {
                ctx
            }
        }
        super.attachBaseContext(ctx)
    }

    /**
     * After each configuration change, this reapplies the stored night mode (1 when none is
     * stored) and the stored language index.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ThemeDelegate.setDefaultNightMode(
            PinnedFolders.getInstance(this).getInt2(1, "night_mode")
        )
        LanguageUtils.changeLanguage(this@App, getPrefsHelper().languageIndex)
    }

    override fun onCreate() {
        // Release or recreate a stale WebView data-directory lock file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P onward, WebView refuses to share a data directory between processes.
            // This block finds this process's webview_data.lock and repairs it when it is stuck;
            // any error is only printed.
            try {
                val lockPaths = HashSet<String>()
                val dataPath = dataDir.absolutePath
                var processName = Application.getProcessName()
                // For a secondary process (an empty name counts as the package name), the data
                // directory suffix must be set before any WebView is created; it is also why this
                // runs before super.onCreate. For process "p:x" the path is
                // dataDir/app_webview_p:x/webview_data.lock.
                if (!TextUtils.equals(packageName, processName)) {
                    if (TextUtils.isEmpty(processName)) {
                        processName = packageName
                    }
                    WebView.setDataDirectorySuffix(processName)
                    val suffix = "_$processName"
                    lockPaths.add("$dataPath/app_webview$suffix/webview_data.lock")
                    if (RomUtils.isHuawei()) {
                        lockPaths.add("$dataPath/app_hws_webview$suffix/webview_data.lock")
                    }
                } else {
                    // The main process checks both the unsuffixed and the suffixed directories,
                    // plus the app_hws_webview variants when the ROM check passes.
                    val suffix = "_$processName"
                    lockPaths.add("$dataPath/app_webview/webview_data.lock")
                    lockPaths.add("$dataPath/app_webview$suffix/webview_data.lock")
                    if (RomUtils.isHuawei()) {
                        lockPaths.add("$dataPath/app_hws_webview/webview_data.lock")
                        lockPaths.add("$dataPath/app_hws_webview$suffix/webview_data.lock")
                    }
                }
                // Only the first existing path found in the HashSet is handled; set order is
                // unspecified, so when several exist, which one is handled is not fixed.
                var lockFile: File? = null
                for (path in lockPaths) {
                    val file = File(path)
                    if (file.exists()) {
                        lockFile = file
                        break
                    }
                }
                // If tryLock succeeds, no other process holds the file, so the lock is simply
                // released. If it returns null, another holder has it, and the file is deleted and
                // recreated empty.
                if (lockFile != null) {
                    try {
                        val raf = RandomAccessFile(lockFile, "rw")
                        // The file is closed before rethrowing so the outer catch can delete it.
                        val lock = try {
                            raf.channel.tryLock()
                        } catch (e: Exception) {
                            raf.close()
                            throw e
                        }
                        if (lock != null) {
                            try {
                                lock.close()
                            } finally {
                                raf.close()
                            }
                        } else {
                            raf.close()
                            val deleted = lockFile.delete()
                            try {
                                if (deleted && !lockFile.exists()) {
                                    lockFile.createNewFile()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (lockFile.exists() && lockFile.delete()) {
                            try {
                                if (!lockFile.exists()) {
                                    lockFile.createNewFile()
                                }
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onCreate()
        // From here on, the companion accessors and AppUtils can resolve the application.
        instance = this
        AppHolder.app = this
        // Times the setup from here through the crash handler; for example, 350 ms exceeds 300 and
        // gets logged.
        val start = System.currentTimeMillis()
        ActivityTracker.application = this
        registerActivityLifecycleCallbacks(ActivityTracker)
        ApplicationContextProvider.application = this
        app.lifecycle.AppContextHolder.application = this
        registerActivityLifecycleCallbacks(app.lifecycle.AppContextHolder)
        app.stats.AppSession.app = this
        val cfgs = ActivityStack.activities
        registerActivityLifecycleCallbacks(ActivityStackCallbacks())

        RemoteS3ResourceManager.initialize(this)
        ImageEditConfig.getInstance()
        registerActivityLifecycleCallbacks(AdViewManager())

        ProcessLifecycleOwner.get().lifecycle
            .addObserver(TaskManager.getInstance())
        CrashLimitUtils.crashLimitListener = CrashLimitLogger()
        AppContext.init(this)
        BannerFixSpaceView.MAX_WIDTH = resources.getDimensionPixelSize(R.dimen.cutout_margin_low)
        // Persisted URI grants are deduplicated through a HashSet and then added to
        // UriCacheHelper.uriCache. If the query throws, the error is reported and the cache gains
        // nothing.
        val grantedUris = ArrayList<String>()
        try {
            val persistedUriPermissions = contentResolver.persistedUriPermissions
            val uriSet = HashSet<String>()
            for (permission in persistedUriPermissions) {
                uriSet.add(permission.uri.toString())
            }
            grantedUris.addAll(uriSet)
        } catch (e: Exception) {
            ErrorReporter.report(e, e)
        }
        UriCacheHelper.uriCache.addAll(grantedUris)

        ThreadUtils.execute(FunctionTask<Boolean> {
            true
        })
        // The current default handler is wrapped by CrashLimitHandler, which is installed in its
        // place.
        val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()!!
        Thread.setDefaultUncaughtExceptionHandler(
            gallery.hidepictures.photovault.lockgallery.CrashLimitHandler(
                uncaughtExceptionHandler
            )
        )
        val cost = System.currentTimeMillis() - start
        if (cost > 300) {
            Logger2.log(
                this,
                "AppHelper, initConfig cost time is too long = $cost, please optimize it!"
            )
        }

        (if ("gallery1" == AppType.GALLERY1.appName) {
            // Chosen when AppType.GALLERY1's appName equals "gallery1", otherwise GALLERY2. The
            // result goes to apptype.AppContextHolder.appType and is later copied to
            // Analytics.appType.
            AppType.GALLERY1
        } else {
            AppType.GALLERY2
        }).also { apptype.AppContextHolder.appType = it }
        var appPreferences = AppPreferences.getInstance(this)
        try {
            // A second language init, this time backed by PinnedFolders; a failure is only logged,
            // so startup continues.
            LanguageUtils.init(this, LanguageIndexStore(PinnedFolders.getInstance(this)))
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e)
        }

        // The image editor gets its context, options, storage and a single ImageLoaderImpl, which
        // is shared by ImagingLoaderAdapter and ImageEditConfig.
        ImageEditConfig.context = this
        val editorOptions = EditorOptions(2)
        editorOptions.enabled = true
        ImageEditConfig.options = editorOptions
        ImageEditConfig.storage = EditorStorage()
        val imageLoader = ImageLoaderImpl()
        me.selnotec.imaging.r_2.e = ImagingLoaderAdapter(imageLoader)
        ImageEditConfig.imageLoader = imageLoader

        Analytics.appType = apptype.AppContextHolder.appType
        setDebug(false)
        // A main-thread task and a background task, started together through StartupTaskManager
        // with the application context.
        val startupTasks = listOf<StartupTask<*>>(MainStartupTask(this), BackgroundStartupTask())
        StartupTaskManager.start(applicationContext, startupTasks)

        val hbInit = HbInit()

        HeartbeatConfig.getInstance().enabled = true
        // Counts as a first init when the store state has id -1 or count 0. If reading the state
        // throws, the value is false and ResourceSync does not start, although Heartbeat still
        // initialises.
        val isInit =
            kotlin.runCatching {
                StoreManager.getInstance().getState().id == -1L || StoreManager.getInstance().getState().count == 0
            }.getOrElse {
                it.printStackTrace();false
            }
        Heartbeat.init(hbInit)
        if (isInit) {
            ResourceSync.start(this)
        }

        NorthstarEvents.context = applicationContext
        // Registers SubStatusBundleFiller under the key "northstar" so NorthstarEvents can fill
        // subscription status into its bundles.
        NorthstarEvents.listeners.put("northstar", SubStatusBundleFiller())

        // A launch count of 0 marks a first install. Night mode copies the system setting only
        // when no "night_mode" key exists yet, and the update flags are stored as false together
        // with the install version code.
        if (getPrefsHelper().launchCount == 0) {
            isFirstInstall = true
            if (!PinnedFolders.getInstance(this).containsKey("night_mode")) {
                getPrefsHelper().setNightMode(NightModeUtils.getSystemNightMode(this@App))
            }
            getPrefsHelper().prefs.edit().putBoolean("isShowWhatApp", false).apply();
            getPrefsHelper().prefs.edit().putBoolean("isUpdateUser", false).apply();
            getPrefsHelper().prefs.edit()
                .putInt("firstInstallCode", AppInfoUtils.getVersionCode(this)).apply();
        }
        val versionCode: Int = AppInfoUtils.getVersionCode(this)
        // old_version 0 means no earlier version was recorded, so a fresh install skips this. An
        // upgrade resets the crash-limit state, writing crash_has_limited synchronously with
        // commit and the counters with apply.
        if (getPrefsHelper().prefs.getInt("old_version", 0) != 0 &&
            getPrefsHelper().prefs.getInt("old_version", 0) < versionCode
        ) {
            getPrefsHelper().prefs.edit().putBoolean("isUpdateOldUser", true).apply()
            CrashLimitUtils.getPrefs().edit().putBoolean("crash_has_limited", false).commit()
            CrashLimitUtils.crashLimitState = 0
            CrashLimitUtils.getPrefs().edit().putInt("crash_count_one_minute", 0).apply()
            CrashLimitUtils.getPrefs().edit().putInt("crash_count_one_day", 0).apply()
        }

        // Version codes above 1000 are divided by 1000, so 37012 gives 37 and 36500 gives 36.
        // isRecoveryPrivate is set when the code is newer than the stored one, a fresh install
        // included, and that major version is at least 37.
        val intVersion: Int = if (versionCode > 1000) versionCode / 1000 else versionCode
        if (getPrefsHelper().prefs.getInt("old_version", 0) < versionCode && intVersion >= 37) {
            getPrefsHelper().prefs.edit().putBoolean("isRecoveryPrivate", true).apply()
        }
        // Written after both comparisons, so they see the value from the previous run.
        getPrefsHelper().prefs.edit()
            .putInt("old_version", versionCode).apply()

        // isUpdateUser defaults to true for installs that predate the key; a first install wrote
        // false above and skips this. The missing isShowWhatApp is set from whether the prefs hold
        // a night_mode key.
        if (getPrefsHelper().prefs.getBoolean("isUpdateUser", true) &&
            !getPrefsHelper().prefs.contains("isShowWhatApp")
        ) {
            getPrefsHelper().saveBoolean("isShowWhatApp", getPrefsHelper().prefs.contains("night_mode"))
        }
        // Runs once per install, because the flag is flipped to false; at that point
        // isShowWhatApp=true also turns on whatAppFiveFolderShow.
        if (getPrefsHelper().prefs.getBoolean("isFirstChangeWhatAppStatus", true)) {
            getPrefsHelper().prefs.edit().putBoolean("isFirstChangeWhatAppStatus", false).apply()
            if (getPrefsHelper().prefs.getBoolean("isShowWhatApp", false)) {
                getPrefsHelper().prefs.edit().putBoolean("whatAppFiveFolderShow", true).apply()
            }
        }
        // Applied after the first-install branch, which may just have stored the system night
        // mode.
        ThemeDelegate.setDefaultNightMode(
            PinnedFolders.getInstance(this).getInt2(1, "night_mode")
        )
        LanguageUtils.changeLanguage(this@App, getPrefsHelper().languageIndex)

        // Written with 15 on every launch.
        getPrefsHelper().setAutoLockTime(15)

        // Counts started activities to detect foreground and background changes, and marks the PIN
        // as needed on the way to the background.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activity.run {
                    Logger2.log(
                        this@App,
                        "${this.localClassName} Created"
                    )
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // The rate-prompt event is sent at most once per process, guarded by
                // RatePromptUtils.rateShown.
                if (activity is PlayCoreDialogWrapperActivity) {
                    if (!RatePromptUtils.rateShown) {
                        RatePromptUtils.rateShown = true
                        PlayerBundleHelper.logAndFlush("gprate", "action", "gprate_show", "SendGA: gprate -> gprate_show");
                    }
                }
                // Going from 0 to 1 means the app came to the foreground. MainActivity and
                // MediaListActivity skip the media refresh, SplashActivity preloads, and any other
                // activity reloads.
                startedActivityCount ++
                if (startedActivityCount == 1) {
                    if (activity !is MainActivity && activity !is MediaListActivity) {
                        // A fresh MainScope on the main dispatcher; nothing keeps or cancels it,
                        // so the load runs to completion.
                        MainScope().launch {
                            if (activity is SplashActivity) {
                                MediaDataProvider.preloadMedia()
                            } else {
                                MediaDataProvider.reloadMedia(AppUtils.getAppContext())
                            }

                        }
                    }
                    AppInfoUtils.logEvent("App entered foreground")
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Held weakly, so the holder does not keep a finished activity alive.
                ActivityRefHolder.getInstance().setCurrentActivity(WeakReference(activity))
                Logger2.log(
                    this@App,
                    "${activity.localClassName} Resumed"
                )
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Guarded so stops without a matching counted start never push the count below
                // zero.
                if (startedActivityCount > 0) {
                    startedActivityCount--
                }
                // At zero the app is in the background: Matting is released and, if any
                // BaseActivity is registered and the PIN is not exempt, the PIN is required on
                // return.
                if (startedActivityCount <= 0) {
                    Matting.release()
                    AppInfoUtils.logEvent("App went to background")
                    if (activeActivityHashes.isNotEmpty() && !isPinExempt) {
                        requirePinCode = true
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })
        val upgradeCallback = UpgradeListener()
        // The title is the string whose resource id NPFog.d returns; it and the listener travel to
        // UpgradeManager through UpgradeSettings.
        val title: String = getString(NPFog.d(2126241386))
        val uc = UpgradeSettings()
        uc.title = title
        uc.listener = upgradeCallback
        val upgrader = UpgradeManager.getInstance()
        upgrader.context = this@App
        upgrader.settings = uc
        UpgradeHelper.init(this@App)
        // One delegate builds the upgrade dialogs (AppUpgrade's customDelegate, which the upgrade
        // screens cast to UpgradeDelegate) and shows the library's messages (config.uiHandler).
        val upgradeDelegate = UpgradeDelegate()
        upgrader.config.uiHandler = upgradeDelegate
        val appUpgrade = AppUpgrade.getInstance()
        appUpgrade.app = this@App
        appUpgrade.upgradeDialogHelper = upgradedialog.UpgradeDialogHelper(upgradeDelegate)
        // The flags are set only after context, settings, the handler and the dialog helper are in
        // place.
        appUpgrade.initialized = true
        upgrader.enabled = true

        // DelayedInitTask runs 3000 ms after startup on a pool from ThreadUtils.getPool, keeping
        // that work off the launch path.
        ThreadUtils.execute(
            ThreadUtils.getPool(-4, 5),
            LambdaTask(DelayedInitTask(this)),
            3000L,
            TimeUnit.MILLISECONDS
        )

        try {
            // If submitting AsyncInitRunnable throws, the latch is released here so
            // awaitAppCreated does not block for its full 15 s.
            ThreadUtils.getPool(-1, 5).execute(AsyncInitRunnable())
        } catch (e: Exception) {
            e.printStackTrace()
            // Release waiters if the async init could not be scheduled
            initLatch.countDown()
        }

        JunkSwitch.enabled = true
        // The startup log task runs through ErrorLogger.runGuarded rather than being called
        // directly.
        ErrorLogger.runGuarded(StartupLogTask(this))
    }

    /**
     * Android calls this only in emulated processes, never on production devices. It marks
     * TaskManager destroyed and clears its queues under its lock, then gives the io executor 30 s
     * before forcing shutdown.
     */
    override fun onTerminate() {
        super.onTerminate()
        val manager = TaskManager.getInstance()
        manager.destroyed = true
        val writeLock = manager.lock
        writeLock.lock()
        try {
            manager.pendingTasks.clear()
            manager.tasksByTag.clear()
        } finally {
            writeLock.unlock()
        }
        try {
            val executor = AppExecutors.ioExecutor
            executor.shutdown()
            if (!executor.awaitTermination(30L, TimeUnit.SECONDS)) {
                executor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            AppExecutors.ioExecutor.shutdownNow()
            // Restores the interrupt flag that awaitTermination cleared when it threw.
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Levels from 10 upward (TRIM_MEMORY_RUNNING_LOW and everything above, background levels
     * included) release Matting. Exceptions are printed and swallowed.
     */
    override fun onTrimMemory(level: Int) {
        try {
            super.onTrimMemory(level)
            if (level >= 10) {
                Matting.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** The application context, for callers that reach it through this holder. */
    object AppContextProvider {
        @JvmStatic
        fun getAppContext(): Context = AppUtils.getAppContext()
    }

    /** The application context and the main-thread handler. */
    object AppContextHolder {
        @JvmStatic
        fun getAppContext(): Context = AppUtils.getAppContext()

        @JvmStatic
        fun getMainHandler(): Handler = AppUtils.getMainThread()
    }

    /**
     * Static helpers for Java callers; every method reads instance, so none may run before
     * onCreate assigns it.
     */
    object AppUtils {

        @JvmStatic
        fun awaitAppCreated() {


            // Waits at most 15 s and ignores whether the latch opened, so the caller continues
            // either way.
            initLatch.await(15_000, TimeUnit.MILLISECONDS)

        }

        @JvmStatic
        fun registerActivity(activity: BaseActivity) {
            // Keys on the identity hash so the set never holds the activity itself. A non-empty
            // set when the app goes to the background is what triggers the PIN.
            val id = System.identityHashCode(activity)
            activeActivityHashes.add(id)
        }

        @JvmStatic
        fun unregisterActivity(activity: BaseActivity) {
            val id = System.identityHashCode(activity)
            activeActivityHashes.remove(id)
        }

        @JvmStatic
        fun getAppContext(): Context {
            return getInstance().applicationContext
        }

        @JvmStatic
        fun getInstance(): App {
            return instance
        }

        /** The App itself, for callers that want it typed as App. */
        @JvmStatic
        fun getClassApp(): App = instance

        /**
         * JvmName avoids a clash with the getAppContext() function declared above.
         */
        val appContext: Context
            @JvmName("appContextValue") get() = getAppContext()

        /** A handler on the main thread. */
        @JvmStatic
        fun getMainThread(): Handler = instance.mainHandler

        /** Runs tasks on the main thread (at once when already there). */
        @JvmStatic
        fun getMainExecutor(): java.util.concurrent.Executor =
            java.util.concurrent.Executor { instance.runOnMainThread(it) }

        /** The PIN check that a vault screen does when it comes back to the foreground. */
        @JvmStatic
        fun requestPinOnForeground(activity: BaseActivity) = checkPinOnResume(activity)




        // 检查PIN码状态
        @JvmStatic
        fun checkPinOnResume(activity: BaseActivity) {
            // Consumes the flag set on the way to the background. If AppPreferences.enabled is
            // false, the call only enables it and skips the prompt; otherwise PinCodeActivity
            // opens with request code 8888. The flag is cleared either way, so each trip to the
            // background yields at most one prompt.
            if (requirePinCode) {
                if (!AppPreferences.enabled) {
                    AppPreferences.enabled = true
                } else {
                    val intent = Intent(
                        activity,
                        PinCodeActivity::class.java
                    )
                    val className = activity.javaClass.name
                    // Matches by substring of the class name, so any class whose name contains
                    // either word also gets isUninstallOrFeedBack.
                    if (className.contains("UninstallProtectionActivity") ||
                        className.contains("FeedbackActivity")
                    ) {
                        intent.putExtra("isUninstallOrFeedBack", true)
                    }
                    intent.putExtra("from_background", true)
                    activity.startActivityForResult(intent, 8888)


                }
                requirePinCode = false
            }
        }
    }



}
