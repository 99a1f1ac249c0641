/*
 * Runs the app's launch screen, which closes early when a crash guard or a brought-to-front intent
 * says so, and otherwise copies three SharedPreferences files into MMKV once in the background.
 * After a recorded crash it shows a reinstall prompt; otherwise it sets up the layout and status
 * bar. When Decoder.libraryLoaded is true it picks day or night animations and starts background
 * tasks, the update check, the consent request and a low-storage warning; otherwise it shows a
 * non-cancelable reinstall dialog. The lowMemDialogShown flag ties the storage warning to back
 * handling, and an EventBus event of type 9 shows the splash ad.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import admin.CancelListener
import app.admin.LowMemoryDialog
import app.admin.StoreLinkClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.Formatter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import perf.CharUtils as AppHolder
import app.callbacks.Logger
import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.helper.UpdateInfoListener
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.zaldadex.upgradelib.helper.UpgradePrefs
import com.google.android.gms.internal.consent_sdk.zza
import com.tencent.mmkv.MMKV
import config.ConfigStore
import consent.ConsentErrorListener
import consent.ConsentManager
import consent.ConsentSuccessListener
import consentlog.ConsentLogger
import crash.CrashReporter
import crashguard.ActivityUtils
import crashguard.CrashPrefs
import dev.`in`.decode.Decoder
import app.dispatch5.DispatchTask
import app.favorite.BannerLoadedEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.PreferenceMigrator
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel
import extensions.appSettings
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainLaunchBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.WindowUtil
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils.info as logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kv.write
import listeners.ConsentCallbacks
import app.settings.PinnedFolders
import requests.ConsentRequest
import app.dispatch6.MultiTaskRunnable
import app.util3.AppHelpers
import app.store.PlayStoreRedirectListener
import store.StoreCancelListener
import app.util5.ViewUtils
import utils.isUsingNightMode

class SplashActivity : BaseStorageAccessActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }
    /**
     * Resolved on first use; onCreate reads it for the night-mode animation choice and the
     * debug_low_space override.
     */
    val settings by lazy { appSettings }
    /**
     * Inflated on first access; setContentView uses binding.rootLayout, and the animation views
     * are only touched after that.
     */
    val binding by lazy { ActivityMainLaunchBinding.inflate(layoutInflater) }
    /**
     * Set once the low-storage dialog is shown; until then back presses are ignored.
     */
    private var lowMemDialogShown = false
    /**
     * Guards onWindowFocusChanged so startup time is logged only on the first focus gain of this
     * instance.
     */
    private var focusHandled = false

    /**
     * Returns false when the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT; any throw while
     * reading the flags counts as not brought to front, so the layout is applied.
     */
    override fun shouldApplyLayout(): Boolean {
        val broughtToFront = try {
            (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
        } catch (e: Throwable) {
            false
        }
        return !broughtToFront
    }

    /**
     * Does not call super, so back does nothing unless the low-storage dialog has been shown, in
     * which case the activity finishes.
     */
    override fun onBackPressed() {
        if (lowMemDialogShown) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the crash guard flag is set, the activity closes before any other setup runs.
        if (ActivityUtils.shouldFinish) {
            finish()
            return
        }
        // Same flag check as shouldApplyLayout: a launch that only brought an existing task
        // forward closes this splash instead of running startup again.
        val broughtToFront = try {
            (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
        } catch (e: Throwable) {
            false
        }
        if (broughtToFront) {
            finish()
            return
        }
        // 将SharedPreferences一次性迁移到MMKV
        lifecycleScope.launch(Dispatchers.IO) {
            val ctx = this@SplashActivity.applicationContext
            val kv = MMKV.defaultMMKV()
            // The marker is written only if all three migrations finish without throwing, so a
            // failure leaves it unset and the whole batch is retried on the next launch.
            if (!kv.decodeBool("sp_mmkv_bulk_migrated_v1")) {
                val ok = runCatching {
                    val defaultPrefs = ctx.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    PreferenceMigrator.migrate(kv, defaultPrefs)
                    val debugKv = MMKV.mmkvWithID("debug_prefs")
                    val debugPrefs = ctx.getSharedPreferences("debug_prefs", Context.MODE_PRIVATE)
                    PreferenceMigrator.migrate(debugKv, debugPrefs)
                    // For example, a package named a.b gives the ID a.b_preferences, the name
                    // Android uses for the default shared preferences file.
                    val mmkvId = ctx.packageName + "_preferences"
                    val appKv = MMKV.mmkvWithID(mmkvId)
                    val appPrefs = ctx.getSharedPreferences(mmkvId, Context.MODE_PRIVATE)
                    PreferenceMigrator.migrate(appKv, appPrefs)
                }.isSuccess
                if (ok) {
                    kv.encode("sp_mmkv_bulk_migrated_v1", true)
                }
            }
        }
        try {
            // 闪退后展示重装app的弹窗提示
            if (CrashPrefs.hasCrashed() && !CrashPrefs.isReinstallTipShown) {
                // Returning below skips preloading, the layout and all later setup, so the
                // dialog's buttons are the only way forward.
                CrashPrefs.crashLimitListener.onEvent("show reinstall tip dialog")
                AlertDialog.Builder(this).apply {
                    setTitle(R.string.crash_reinstall_app_title)
                    setPositiveButton(R.string.reinstall_app, StoreLinkClickListener(this@SplashActivity))
                    setNegativeButton(R.string.cancel, CancelListener())
                    setCancelable(false)
                }.show()
                return
            }
            // Any Exception from here through the status bar setup is reported and closes the
            // activity.
            MainViewModel.preLoadData()
            setContentView(binding.rootLayout)
            WindowUtil.makeStatusBarTransparent(this)
            setupWindowInsets(this)
            run {
                val decor = window.decorView
                // The flag is true when night mode is off, so the status bar appearance follows
                // the current theme.
                val light = !isUsingNightMode()
                with(ViewUtils) { decor.setLightStatusBar(light) }
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            finish()
            return
        }
        // Everything in this branch runs only when Decoder reports its library as loaded;
        // otherwise the same reinstall prompt is shown, with store-redirect listeners.
        if (Decoder.libraryLoaded) {
            // This uses the stored settings flag, while the status bar above used
            // isUsingNightMode, so the two checks are independent.
            if (settings.isNightMode) {
                binding.launchAnimation.setAnimation(R.raw.animated_icons_a_night_mode)
                binding.splashAnimation.setAnimation(R.raw.animated_icons_a_night_mode2)
            } else {
                binding.launchAnimation.setAnimation(R.raw.animated_icons_a)
                binding.splashAnimation.setAnimation(R.raw.animated_icons_a2)
            }

            // One task is posted to the UI thread through the animation view; the DispatchTask
            // runs on a pool from ThreadUtils.getPool.
            binding.launchAnimation.post(MultiTaskRunnable(this, 12))
            ThreadUtils.getPool(-1, 5).execute(
                DispatchTask(
                    this, 9
                )
            )
            // Registered here and removed in onDestroy, so the ad helper's observer does not
            // outlive this activity.
            lifecycle.addObserver(SplashFullAdHelper.lifecycleObserver)
            AppUpgrade.getInstance()
            val scope = lifecycleScope
            UpgradeHelper().checkUpdate(applicationContext, UpdateInfoListener(scope, this))
            AppUpgrade.getInstance()
            val upgradeContext = applicationContext
            // The count is bumped only when it is already non-zero, so 3 becomes 4 but 0 stays 0.
            if (UpgradePrefs.getInstance(upgradeContext).openCount != 0) {
                UpgradePrefs.getInstance(upgradeContext).openCount =
                    UpgradePrefs.getInstance(upgradeContext).openCount + 1
            }
            val consentManager = ConsentManager.getInstance()
            val consentListener = ConsentCallbacks.listener
            val consentContext = applicationContext
            // The listener is set before the request so that the success, error and catch paths
            // all reach the same listener.
            consentManager.listener = consentListener
            try {
                ConsentLogger.getInstance().log("ConsentManager init...")
                val consentInformation = zza.zza(consentContext).zzb()
                consentManager.consentInformation = consentInformation
                consentInformation.requestConsentInfoUpdate(
                    this,
                    ConsentRequest(),
                    ConsentSuccessListener(consentManager, consentContext, consentListener),
                    ConsentErrorListener(consentContext, consentListener)
                )
            } catch (e: Throwable) {
                // Any throw during consent setup is logged and reported as a consent error, if a
                // listener is present.
                Logger.logException(e)
                consentListener?.onConsentError()
            }
            // Stores App.isFirstInstall under the key isHaveUninstallAppOrNew.
            PinnedFolders.putBoolean(
                "isHaveUninstallAppOrNew",
                App.isFirstInstall,
            )
            // 空间不足时弹出提示
            lifecycleScope.launch {
                // Free space is read off the main thread; a throw gives -1, which lies outside the
                // 0 to 100 MiB range and so cannot trigger the dialog on its own.
                val size = withContext(Dispatchers.IO) {
                    try {
                        AppHelpers.getFreeStorageBytes()
                    } catch (e: Throwable) {
                        -1L
                    }
                }
                // The activity can finish while the IO call runs, so no dialog is shown on a
                // closing window.
                if (isFinishing || isDestroyed) {
                    return@launch
                }
                logInfo("memorySize: $size")
                // 104857600 bytes is 100 MiB, matching the "100M" label. The dialog shows when
                // free space is in that range and low_memory_config is "yes", where an empty value
                // counts as "yes"; debug_low_space forces the dialog regardless. For example, 50
                // MiB free with the config at "yes" shows it, while 200 MiB does not.
                if ((size in 0L..104857600L) && TextUtils.equals(
                        "yes",
                        ConfigStore.getString("low_memory_config", "yes")
                            .let { if (TextUtils.isEmpty(it)) "yes" else it }
                    )
                    || settings.getBoolean2("debug_low_space", false)
                ) {
                    val formattedSize = Formatter.formatFileSize(this@SplashActivity, size)
                    LowMemoryDialog().show(this@SplashActivity, formattedSize, "100M", false)
                    // From now on, back finishes the activity.
                    lowMemDialogShown = true
                }
            }
            (false).write("story_additional_send_notify")
        } else {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.crash_reinstall_app_title)
                setPositiveButton(R.string.reinstall_app, PlayStoreRedirectListener(this@SplashActivity))
                setNegativeButton(R.string.cancel, StoreCancelListener())
                setCancelable(false)
            }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(SplashFullAdHelper.lifecycleObserver)
    }

    /**
     * EventBus delivers this on the main thread; only non-null events of type 9 start the splash
     * ad.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public fun onEventMainThread(event: BannerLoadedEvent?) {
        if (event != null && event.type == 9) {
            SplashFullAdHelper.showSplashAd(this, AdShowType.SPLASH, null);
        }
    }

    /**
     * Reports a splash view event on every resume, split into new and old users by
     * App.isFirstInstall.
     */
    override fun onResume() {
        super.onResume()
        if (App.isFirstInstall) {
            Logger.reportEvent(
                "splash",
                "action",
                "splash_show_new",
                "SendGA: splash -> splash_show_new"
            )
        } else {
            Logger.reportEvent(
                "splash",
                "action",
                "splash_show_old",
                "SendGA: splash -> splash_show_old"
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (focusHandled) return
            focusHandled = true
            // If AppHolder.startTime is 0, the duration is -1 and nothing is logged; otherwise it
            // is the elapsed realtime since that start, so a start of 1000 read at 2500 logs
            // 1500ms.
            val name = SplashActivity::class.simpleName.toString()
            val start = AppHolder.startTime
            val duration = if (start == 0L) -1L else SystemClock.elapsedRealtime() - start
            if (duration >= 0) {
                DebugLog.logAndSave("StartupTimeTracker: " + name + " cost time = " + duration + "ms", true)
            }
        }
    }
}
