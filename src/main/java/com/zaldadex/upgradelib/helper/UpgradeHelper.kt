package com.zaldadex.upgradelib.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Keeps what the app knows about a newer version of itself: the update info of the last check,
 * whether a check is running, the version code on offer and how it is to be installed
 * (flexible or immediate). The answer of the remote side comes from [RemoteUpdateAnswer].
 */
open class UpgradeHelper() {

    constructor(context: Context) : this() {
        this.context = context.applicationContext ?: context
    }

    @JvmField
    var context: Context? = sAppContext

    /** True while a check is running. */
    @JvmField
    var loading = false

    /** The update info of the last check; null when there is none (no update). */
    @JvmField
    var updateInfo: Any? = null

    /** The raw result of the last check or download, as the listeners handed it over. */
    @JvmField
    var result: Any? = null

    /** The version code on offer; 0 when no update is on offer. */
    @JvmField
    var updateCode = 0

    /** How the offered update is installed: [UPDATE_TYPE_NONE], [UPDATE_TYPE_FLEXIBLE] or [UPDATE_TYPE_IMMEDIATE]. */
    @JvmField
    var updateType = UPDATE_TYPE_NONE

    @JvmField
    var dialogShowing = false

    /** A consent that waits for the upgrade dialog: shown on [activity] once the dialog is cancelled while [flag] is set. */
    class PendingConsent(@JvmField val activity: android.app.Activity, @JvmField val flag: kotlin.jvm.internal.Ref.BooleanRef)

    /** The settings screen's pending consent; null while none waits. */
    var settingsCallback: PendingConsent? = null

    /** The upgrade that waits to be shown once a dialog in front of it is closed. */
    @JvmField
    var pendingUpgrade: Any? = null

    /** Told of state changes of the update (check ended, download done). */
    @JvmField
    var stateCallback: Any? = null

    /** Told when a started update has been downloaded. */
    @JvmField
    var installListener: InstallListener? = null

    /** True once a started update has been downloaded and waits to be installed. */
    @JvmField
    var downloaded = false

    /** Cached "udsmu" count of the upgrade dialog; null until read. */
    @JvmField
    var udsmuCache: Int? = null

    /** The package name of the app, under which the store lists it. */
    val appId: String
        get() = context?.packageName ?: ""

    /** The version code of the installed app. */
    val versionCode: Int
        get() = currentVersion()

    fun currentVersion(): Int {
        val ctx = context ?: return 0
        return try {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    fun settings(): UpgradePrefs = UpgradePrefs.getInstance(requireContext())

    private fun requireContext(): Context =
        context ?: sAppContext ?: throw IllegalStateException("UpgradeHelper.init(context) was not called")

    /** True when the last check found a version newer than the installed one. */
    fun isUpdateAvailable(): Boolean = updateCode > currentVersion()

    fun isFlexibleUpdate(): Boolean = isUpdateAvailable() && updateType == UPDATE_TYPE_FLEXIBLE

    fun isImmediateUpdate(): Boolean = isUpdateAvailable() && updateType == UPDATE_TYPE_IMMEDIATE

    /**
     * Asks the remote side for the update info on a worker thread and hands the answer to
     * [callback] on the main thread. A check that is already running is not started twice; its
     * callback is told nothing.
     */
    fun checkUpdate(context: Context, callback: UpdateInfoCallback?) {
        val appContext = context.applicationContext ?: context
        this.context = appContext
        if (loading) {
            log("check update is running")
            return
        }
        loading = true
        executor.execute {
            var info: Any? = null
            var code = RemoteUpdateAnswer.NO_UPDATE
            try {
                info = RemoteUpdateAnswer.fetchUpdateInfo(appContext, appId)
                code = RemoteUpdateAnswer.fetchUpdateCode(appContext, appId)
            } catch (t: Throwable) {
                log("check update fail: $t")
            }
            mainHandler.post {
                updateInfo = info
                updateCode = code
                if (code <= currentVersion()) updateType = UPDATE_TYPE_NONE
                UpgradeStatus.available = isUpdateAvailable()
                loading = false
                log(if (info == null) "check update complete, no update" else "check update complete")
                callback?.onUpdateInfo(info)
            }
        }
    }

    /** Starts a flexible update: the store page of the app is opened. False when none is on offer. */
    fun startFlexibleUpdate(): Boolean {
        if (!isFlexibleUpdate()) {
            log("no flexible update on offer")
            return false
        }
        return openStorePage()
    }

    /** Shows the upgrade on offer: the store page of the app is opened when an update is on offer. */
    fun showUpgrade(upgrade: Any?) {
        pendingUpgrade = null
        if (upgrade == null && !isUpdateAvailable()) {
            log("no upgrade to show")
            return
        }
        openStorePage()
    }

    /** Marks the started update as downloaded and tells the install listener. */
    fun handleDownloaded() {
        downloaded = true
        log("update downloaded")
        installListener?.onDownloadComplete(result)
    }

    private fun openStorePage(): Boolean {
        val ctx = context ?: return false
        val id = appId
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            ctx.startActivity(market)
            true
        } catch (e: ActivityNotFoundException) {
            try {
                ctx.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                true
            } catch (e2: ActivityNotFoundException) {
                log("no store to open: $e2")
                false
            }
        }
    }

    /** Receives the update info of a check; null means no update. */
    interface UpdateInfoCallback {
        fun onUpdateInfo(info: Any?)
    }

    /** Receives the loaded update info; null means no update or a failed check. */
    interface UpgradeListener {
        fun onResult(info: Any?)
    }

    /** Told when a started update has been downloaded. */
    interface InstallListener {
        fun onDownloadComplete(result: Any?)
    }

    companion object {
        private const val TAG = "UpgradeHelper"

        const val UPDATE_TYPE_NONE = 0
        const val UPDATE_TYPE_FLEXIBLE = 1
        const val UPDATE_TYPE_IMMEDIATE = 2

        @Volatile
        private var sAppContext: Context? = null

        @Volatile
        private var sInstance: UpgradeHelper? = null

        private val executor: ExecutorService by lazy {
            Executors.newSingleThreadExecutor { r -> Thread(r, "upgrade-check").apply { isDaemon = true } }
        }

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** Keeps the application context for the helpers made later without one. */
        @JvmStatic
        fun init(context: Context) {
            sAppContext = context.applicationContext ?: context
        }

        /** The shared helper of the process. */
        @JvmStatic
        fun getInstance(context: Context): UpgradeHelper {
            if (sAppContext == null) init(context)
            return sInstance ?: synchronized(this) {
                sInstance ?: UpgradeHelper(context).also { sInstance = it }
            }
        }

        @JvmStatic
        fun log(msg: String) {
            Log.d(TAG, msg)
        }
    }
}
