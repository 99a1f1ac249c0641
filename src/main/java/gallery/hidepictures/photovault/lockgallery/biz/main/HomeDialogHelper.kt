/*
 * Decides which prompts the home screen shows: the WhatsApp prompt, and a full-screen ad when the
 * user comes back from another screen. showWhatAppDialogAsync checks a stored flag, a permission
 * and whether the WhatsApp package is installed. It then scans for media on the IO dispatcher and
 * passes the result to showWhatAppDialogAsyncCheck on Main. showBackAd reads the code left in
 * App.lastErrorCode and maps it to an AdShowType and a feature key. It shows the splash ad only
 * when that key is enabled, and reports back through its callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.dialogs.WhatsAppPrompt
import app.events.NavBarConfig
import crash.CrashReporter
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.intent.ToastUtils
import java.util.concurrent.atomic.AtomicBoolean
import gallery.hidepictures.photovault.lockgallery.business.main.hasWhatsAppMediaFiles
import gallery.hidepictures.photovault.lockgallery.business.main.showWhatAppDialogAsyncCheck
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import kotlin.jvm.internal.Ref

/**
 * 管理主页弹窗的弹出逻辑：
 * 1. WhatsApp 弹窗
 * 2. 返回退出广告弹窗
 */
class HomeDialogHelper(@JvmField val activity: MainActivity) {

    private val isRunning = AtomicBoolean(false)
    @JvmField var isEnabled = true
    @JvmField var isShowing = false
    @JvmField var isChecked = false
    private var adJob: Job? = null
    @JvmField var isAdShown = false
    var waitingForWhatApp = false
    var dialogHolder: WhatsAppPrompt? = null

    /**
     * Returns false whenever no dialog is shown; otherwise returns, on the Main dispatcher, whether
     * the WhatsApp prompt is needed (showWhatAppDialogAsyncCheck).
     */
    private suspend fun showWhatAppDialogAsync(): Any {


        val context = App.getAppContext()
        val config = MediaDatabase.getInstance(context)

        // 已检查过则不再弹出
        if (config.prefs.getBoolean("isWhatAppDialogChecked", false)) {
            return false
        }
        // Without the permission ToastUtils.hasPermission checks, nothing is stored, so the check
        // runs again on the next call.
        if (!ToastUtils.hasPermission(2, activity)) {
            return false
        }
        var isInstall = false
        try {
            // 检测 WhatsApp 是否已安装（未安装时为 null）
            val pInfo: PackageInfo? = try {
                // A NameNotFoundException means the package isn't installed; it is turned into
                // null instead of reaching the general catch below.
                context.packageManager.getPackageInfo("com.whatsapp", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }


            if (pInfo != null) {
                isInstall = true
            }
            if (pInfo == null) {
                config.prefs.edit().putBoolean("isWhatAppDialogChecked", true).apply()
                return false
            }

            // 在 IO 线程检查是否有文件
            // 注意：这里通过 withContext 切换线程，不阻塞 Main 线程
            val hasFiles = withContext(Dispatchers.IO) {
                hasWhatsAppMediaFiles()
            }

            // The check runs on Main, and its result is returned as is, typed Any rather than
            // Boolean.
            return withContext(Dispatchers.Main) {
                showWhatAppDialogAsyncCheck(AppSettings.getInstance(context), hasFiles, Ref.BooleanRef().apply { element = isInstall })
            }


        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure is reported and ends in the false return below.
            CrashReporter.getInstance().recordException(e)
        }

        return false
    }

    /**
     * 可供外部调用的返回退出广告弹窗入口
     */
    fun showBackAd(callback: (Boolean) -> Unit) {
        val config = MediaDatabase.getInstance(activity)
        // Back on the home page: the temp folder setting is cleared, the same config call the copy/move
        // callbacks make (CopyMoveResult, MoveFilesCallback: resetTempFolderPath / clearTempFolderPath).
        config.clearTempFolderPath()


        // For example, a lastErrorCode of 1003 gives BACK_PRIVATE and then the key
        // "v185_show_splash_private_back"; any unlisted code, including the -1 left by an earlier
        // reset, gives UNKNOWN.
        val type = App.lastErrorCode.let {
            when (it) {
                1004 -> AdShowType.BACK_CLEAN
                1006 -> AdShowType.BACK_SETTING
                1007 -> AdShowType.BACK_VIDEO
                1003 -> AdShowType.BACK_PRIVATE
                1001 -> AdShowType.BACK_LIST
                1002 -> AdShowType.BACK_RECENT
                1005 -> AdShowType.DETAIL_EXIT
                else -> AdShowType.UNKNOWN
            }
        }
        // This early return skips the reset at the end, so lastErrorCode keeps its value.
        if (type == AdShowType.UNKNOWN) {
            callback(false)
            return
        }
        val key = when (type) {
            AdShowType.BACK_CLEAN -> "v185_show_splash_clean_back"
            AdShowType.BACK_SETTING -> "v185_show_splash_setting_back"
            AdShowType.BACK_VIDEO -> "v185_show_splash_video_back"
            AdShowType.BACK_PRIVATE -> "v185_show_splash_private_back"
            AdShowType.BACK_LIST -> "v185_show_splash_list_back"
            AdShowType.BACK_RECENT -> "v185_show_splash_recent_back"
            AdShowType.DETAIL_EXIT -> "v185_show_splash_detail_exit"
            else -> ""
        }

        // Each screen has its own switch, so the ad can be turned on for some return paths and not
        // others.
        val showAd = NavBarConfig.isFeatureEnabled(activity, key, false)

        // On this path the callback runs only when SplashFullAdHelper calls its lambda, but
        // lastErrorCode is cleared as soon as showSplashAd returns.
        if (showAd) {
            SplashFullAdHelper.showSplashAd(activity, type) { closed, _ ->
                callback(false)
            }

        } else {
            callback(false)
        }
        // 弹完后清除状态
        App.lastErrorCode = -1

    }
}
