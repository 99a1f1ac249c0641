/*
 * Launch screen that refuses repeated or blocked starts. Once the decoder library is loaded, it
 * plays the launch animation and starts background startup work plus ad, upgrade and consent
 * handling. A coroutine checks free storage off the main thread and shows a low-space dialog,
 * which is also the only state in which back closes the screen. An event-bus event of type 9 shows
 * the full-screen ad, and the first window focus logs the time since the tracked startup time.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import app.events.Analytics
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.Formatter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zaldadex.upgradelib.UpgradeManager
import commons.ContextUtils
import app.intent.ViewUtils
import consent.ConsentManager
import core.StorageUtils
import app.cache.util.AppSettings
import app.cache.util.CrashLimitUtils
import dev.`in`.decode.Decoder
import dialogs.HiddenListener
import app.dialogs.LowMemoryDialogHelper
import app.dialogs.StoreLinkClickListener
import events.AppEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainLaunchBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.media.helpers2.GdprConsentHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.DebugUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PreferenceStore
import prompt.ActionCallback
import prompt.CancelClickListener
import config.RemoteConfig
import crash.CrashReporter
import startup.StartupTimeTracker

/**
 * 应用启动页
 *
 * 职责：
 * 1. 播放启动动画
 * 2. 处理 GDPR 同意和全屏广告
 * 3. 升级检测
 * 4. 存储空间不足检测
 * 5. 启动耗时统计
 */
class SplashActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Set only after the low-space dialog is shown; onBackPressed reads it to decide whether back
     * may finish the screen.
     */
    private var lowMemoryShown = false //是否显示低内存弹窗
    /**
     * Guards onWindowFocusChanged so the startup time is measured only on the first focus gain.
     */
    private var startupTracked = false //启动耗时是否已上报

    // 视图绑定
    private val binding by lazy { ActivityMainLaunchBinding.inflate(layoutInflater) }
    private val appConfig by lazy { AppConfig() }


    /**
     * Returns false when the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the same test onCreate
     * uses to finish at once.
     */
    override fun isValidLaunch(): Boolean {
        return (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0
    }

    /**
     * super is not called, so back is ignored while the splash runs and only closes the screen
     * after the low-space dialog has appeared.
     */
    override fun onBackPressed() {
        if (lowMemoryShown) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 如果已标记退出，直接退出
        if (AppSettings.shouldExit) {
            finish()
            return
        }
        // 如果是被带到前台的重复启动，直接退出
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        // Any exception thrown while checking the crash limit, or while inflating and styling the
        // window, is reported and ends the activity before animations or background work start.
        try {
            // 检查闪退限制
            if (CrashLimitUtils.isCrashLimited() && !CrashLimitUtils.resetCrashLimitIfNewDay()) {
                CrashLimitUtils.crashLimitListener.log("show reinstall tip dialog")
                AlertDialog.Builder(this).apply {
                    setTitle(R.string.crash_limit_title)
                    setPositiveButton(R.string.uninstall_commonly, StoreLinkClickListener(this@SplashActivity))
                    setNegativeButton(R.string.give_up, HiddenListener())
                    setCancelable(false)
                    show()
                }
                return
            }
            // 预加载数据
            MainViewModel.preLoadData()
            setContentView(binding.rootLayout)
            ScreenUtils.applyLaunchStyle(this)
            BaseActivity.setupWindow(this)
            // 设置状态栏样式
            window.decorView.let { view ->
                ViewUtils.setLightStatusBar(view, !ContextUtils.isDarkMode(this))
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            finish()
            return
        }
        // Startup work runs only when the decoder library has loaded. Otherwise a non-cancelable
        // dialog reusing the crash-limit title is shown instead.
        if (Decoder.libraryLoaded) {
            // --- 启动动画控制 ---
            if (appConfig.useAlternateAnimation()) {
                binding.launchAnimation.setAnimation(R.raw.data_launch2)
                binding.splashAnimation.setAnimation(R.raw.data_splash2)
            } else {
                binding.launchAnimation.setAnimation(R.raw.data_launch1)
                binding.splashAnimation.setAnimation(R.raw.data_splash1)
            }
            // 开始播放第一段动画
            binding.launchAnimation.post { binding.launchAnimation.playAnimation() }

            // 后台执行启动任务
            ThreadUtils.getPool(-1, 5).execute(StartupTask(this, 0))
            // 注册生命周期观察者
            lifecycle.addObserver(SplashFullAdHelper.activityObserver)
            // 检查升级
            UpgradeManager.getInstance().checkUpgrade(this, lifecycleScope)
            // 更新启动次数
            UpgradeManager.getInstance().updateLaunchCount(applicationContext)
            // GDPR 同意检测
            ConsentManager.getInstance().init(this, GdprConsentHelper.consentListener)
            // Persists the first-install flag in the config preferences on every launch that
            // reaches this branch.
            appConfig.prefs.edit().putBoolean("isHaveUninstallAppOrNew", App.isFirstInstall).apply()
            // 检测存储空间是否不足
            judgeLowMemDialog()

            // 重置故事通知的补发标记
            PreferenceStore.put(false, "story_additional_send_notify")
        } else {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.crash_limit_title)
                setPositiveButton(R.string.uninstall_commonly, ActionCallback(this@SplashActivity))
                setNegativeButton(R.string.give_up, CancelClickListener())
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * Reads available space on the IO dispatcher, where any throwable yields -1. That value falls
     * outside the 0..100 MB range, so it never counts as low by itself. Back on the main thread,
     * all UI is skipped if the activity is finishing or destroyed. The dialog appears when space
     * is at most 104857600 bytes and the remote flag is yes (an empty value counts as yes), or
     * when the debug_low_space preference is set. For example, 50 MB free with the flag yes shows
     * it, and 200 MB does not.
     */
    private fun judgeLowMemDialog() {
        lifecycleScope.launch {
            val memorySize = withContext(Dispatchers.IO) {
                try {
                    StorageUtils.getAvailableSpace()
                } catch (e: Throwable) {
                    -1L
                }
            }
            if (!isFinishing && !isDestroyed) {
                LogUtils.log(this@SplashActivity, "memorySize: $memorySize")

                // 可用空间不超过 100M 且远程配置开启，或打开了调试开关时提示
                val lowMemory = (memorySize in 0..(100 * 1024 * 1024)
                        && TextUtils.equals(
                    "yes",
                    RemoteConfig.getString("low_memory_config", "yes").let { if (TextUtils.isEmpty(it)) "yes" else it }
                )) || appConfig.prefs.getBoolean("debug_low_space", false)

                if (lowMemory) {
                    val size = Formatter.formatFileSize(this@SplashActivity, memorySize)
                    LowMemoryDialogHelper().show(this@SplashActivity, size, "100M", false)
                    lowMemoryShown = true // 低内存弹窗已显示
                }
            }
        }
    }

    /**
     * Unregisters the ad observer, which onCreate adds only when the decoder library loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除广告观察者
        lifecycle.removeObserver(SplashFullAdHelper.activityObserver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppEvent?) {
        if (event?.type == 9) {
            SplashFullAdHelper.showAd(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // 根据是否新用户上报启动事件
        if (App.isFirstInstall) {
            Analytics.sendEvent("splash", "action", "splash_show_new", "SendGA: splash -> splash_show_new")
        } else {
            Analytics.sendEvent("splash", "action", "splash_show_old", "SendGA: splash -> splash_show_old")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 首次获得焦点时统计启动耗时
        if (hasFocus && !startupTracked) {
            startupTracked = true
            val simpleName = SplashActivity::class.simpleName.toString()
            // A start time of 0 means none was recorded, giving -1, which is not logged. Otherwise
            // a start at 1000 ms and focus at 1850 ms logs 850 ms.
            val startupTimeCost: Long = if (StartupTimeTracker.startTime == 0L) -1 else SystemClock.elapsedRealtime() - StartupTimeTracker.startTime
            if (startupTimeCost >= 0L) {
                DebugUtils.log("StartupTimeTracker: $simpleName cost time = ${startupTimeCost}ms", true)
            }
        }
    }
}
