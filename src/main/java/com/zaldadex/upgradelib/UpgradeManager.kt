package com.zaldadex.upgradelib

import android.app.Activity
import android.content.Context

import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.zaldadex.upgradelib.helper.UpgradePrefs
import com.zaldadex.upgradelib.helper.UpgradeState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

/**
 * Entry of the upgrade library. The Application sets [context], [settings] and [enabled] once;
 * screens then start a check with [checkUpgrade] and count launches with [updateLaunchCount].
 */
class UpgradeManager private constructor() {

    /** The application context; set by the Application. */
    var context: Context? = null

    /** The app's upgrade settings (title, listener), as the Application handed them over. */
    var settings: Any? = null

    /** Checks run only while this is true. */
    var enabled = false

    /** Configuration read by the screens: the settings and the handler that shows messages. */
    val config = Config()

    /** Holds the stored prompt state once [ensureInit] ran. */
    val stateHolder = StateHolder()

    /** The update info of the last check; null when there is none (no update). */
    var latestInfo: Any? = null
        private set

    val appContext: Context
        get() = context ?: throw IllegalStateException("UpgradeManager.context is not set")

    /** Fills [config] and [stateHolder] from the context and settings, once a context is set. */
    fun ensureInit() {
        config.value = settings
        val ctx = context ?: return
        if (stateHolder.state == null) {
            stateHolder.state = UpgradeState.provider.get(ctx)
        }
    }

    /** Reads the settings again into [config]. */
    fun refresh() {
        config.value = null
        ensureInit()
    }

    /**
     * Starts a check for a newer version in [scope], if checks are enabled and one is due (at
     * most one a day). The answer is kept in [latestInfo].
     */
    fun checkUpgrade(activity: Activity, scope: CoroutineScope) {
        if (context == null) context = activity.applicationContext
        ensureInit()
        if (!enabled) return
        val state = stateHolder.state as? UpgradeState ?: return
        if (!state.check().second) return
        val appCtx = activity.applicationContext
        scope.launch {
            val info = suspendCancellableCoroutine<Any?> { cont ->
                UpgradeHelper.getInstance(appCtx).checkUpdate(appCtx, object : UpgradeHelper.UpdateInfoCallback {
                    override fun onUpdateInfo(info: Any?) {
                        if (cont.isActive) cont.resume(info)
                    }
                })
            }
            latestInfo = info
            UpgradeHelper.log("upgrade check done, update: ${info != null}")
        }
    }

    /** Adds one to the stored launch count. */
    fun updateLaunchCount(context: Context) {
        val prefs = UpgradePrefs.getInstance(context)
        prefs.openCount = prefs.openCount + 1
    }

    class Config {
        /** The settings of the app, read by [UpgradeManager.ensureInit]. */
        var value: Any? = null

        /** The handler that shows upgrade messages; set by the app. */
        var uiHandler: Any? = null
    }

    class StateHolder {
        var state: Any? = null
    }

    companion object {
        @Volatile
        private var instance: UpgradeManager? = null

        @JvmStatic
        fun getInstance(): UpgradeManager {
            return instance ?: synchronized(this) {
                instance ?: UpgradeManager().also { instance = it }
            }
        }
    }
}
