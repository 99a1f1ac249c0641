/*
 * Decides whether a one-time home dialog should appear, and whether a full-screen ad should play
 * when the user returns to the main screen. showWhatAppDialogAsync checks a stored flag, a
 * permission, an installed package and a file scan, and sets that flag so it returns true at most
 * once. showBackAd maps App.lastErrorCode to an AdShowType and checks a remote switch for that
 * type, then clears the code.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import android.os.Handler
import android.os.Looper
import crash.CrashReporter
import dialogs.HomeDialog
import extensions.config
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import permissions.hasPermission
import storage.ConfigSwitches
import prefs.PrefUtils
import java.util.concurrent.atomic.AtomicBoolean

class HomeDialogHelper(val activity: MainActivity) {

    var isChecking:Boolean=false
    var dialogShown = false
    var hasCheckedDialog = false
    var canShowDialog = true
    val isShowing = AtomicBoolean(false)
    var currentDialog: HomeDialog? = null
    /**
     * Created lazily on first access and bound to the main looper.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    suspend fun showWhatAppDialogAsync(): Boolean {
        val context=App.getAppContext()
        val config=context.config
        // Once the flag is set by a later branch, every following call returns false here without
        // further checks.
        if (config.getBoolean("isWhatAppDialogChecked", false))
            return false

        // Without the permission the flag stays unset, so a later call checks again.
        if (!hasPermission(2, activity)) {
            return false
        }

        var isHaveWhatApp=false
        try {
            // A missing package makes getPackageInfo throw, which the generic catch below reports
            // before returning false, with the flag still unset.
            val info=context.packageManager.getPackageInfo("com.whatsapp", 0)
            if (info!=null) {
                isHaveWhatApp=true
            }
            if (info==null) {
                PrefUtils.putBoolean("isWhatAppDialogChecked", true)
                return false
            }
            // The file scan runs on the IO dispatcher so the calling thread is not blocked.
            val isHaveFiles=withContext(Dispatchers.IO) { isHaveWhatsAppFiles() }
            return withContext(Dispatchers.Main) {
                // The flag is read again after the suspensions in case another call set it in the
                // meantime, so only one caller gets true.
                if (isHaveWhatApp && isHaveFiles && !config.getBoolean("isWhatAppDialogChecked", false)) {
                    PrefUtils.putBoolean("isWhatAppDialogChecked", true)
                    true
                } else {
                    false
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine cancels normally instead of being reported
            // and turned into false by the catch below.
            throw e
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            return false
        }
    }

    /**
     * Passes whether an ad was shown to callback; with a null callback the result is dropped.
     */
    fun showBackAd(callback: ((Boolean) -> Unit)?) {
        activity.config.recordBackToHome()
        // page the user has just come back from
        val type = when (App.lastErrorCode) {
            1004 -> AdShowType.BACK_CLEAN
            1006 -> AdShowType.BACK_SETTING
            1007 -> AdShowType.BACK_VIDEO
            1003 -> AdShowType.BACK_PRIVATE
            1001 -> AdShowType.BACK_LIST
            1002 -> AdShowType.BACK_RECENT
            1005 -> AdShowType.DETAIL_EXIT
            else -> AdShowType.UNKNOWN
        }
        // This early return skips the reset at the end, so lastErrorCode keeps its value.
        if (type == AdShowType.UNKNOWN) {
            callback?.invoke(false)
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
        // Each type has its own switch, off by default. For example, code 1007 maps to BACK_VIDEO,
        // and the ad shows only if v185_show_splash_video_back is true.
        if (ConfigSwitches.getBoolean(activity, key, false)) {
            SplashFullAdHelper.show(activity, type) { isShown: Boolean ->
                callback?.invoke(isShown)
            }
        } else {
            callback?.invoke(false)
        }
        // The reset runs as soon as show returns, not when the ad callback fires. A later return
        // with the code still at -1 maps to UNKNOWN.
        App.lastErrorCode = -1
    }

}
