/*
 * Acts as a flow collector that, on any emitted value, takes the splash screen on to the next page
 * and then always emits Unit to the downstream collector. The value itself is ignored. Navigation
 * only happens while the activity is a live SplashActivity. It is held back when an ad activity is
 * still up and the flag is set.
 */
package gallery.hidepictures.photovault.lockgallery.zl.ads

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import android.content.Intent
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import logging.logFile
import app.actions.StoragePermissionUtils
import app.deferred.MediaDatabase
import app.intent.ToastUtils
import app.util3.ActivityStack
import app.util3.PermissionUtils
import app.util3.SdkChecks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Moves the splash page on to the next screen when allowed, then always forwards [Unit] downstream. */
class ToStartAppCollector<T>(
    val downstream: FlowCollector<Unit>,
    val activity: FragmentActivity,
    val flag: Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val a = activity
        // For any other activity, or a splash that is no longer alive, nothing is navigated and
        // only the downstream emit runs.
        if ((a) is SplashActivity && ActivityStack.isAlive(a)) {
            if (SplashFullAdHelper.isAppActivityAlive(a) && flag) {
                logFile("AdActivity is top activity, can not go to next page")
            } else {
                // Before leaving the page, this clears the pending next-page task and cancels the
                // splash flow state held on the helper.
                SplashFullAdHelper.delayedNextPageTask = null
                SplashFullAdHelper.splashFlowState?.cancel(null)
                // The routes are checked in order, and only the first match starts. A first
                // install goes to the welcome page. Next, on Android 11 or later, the app goes to
                // the file manager request when either click flag is unset and storage access is
                // missing; for example, with isHaveClickManager true but isHaveClickManagerTwo
                // false and no access, that page opens. After that, older versions without
                // permission 2 and with no rationale to show go to the permission guide. Otherwise
                // the app opens the main page.
                if (App.isFirstInstall) {
                    a.startActivity(Intent(a, WelcomeActivity::class.java))
                    a.finish()
                } else if (SdkChecks.isAndroid11OrLater() &&
                    (!MediaDatabase.getInstance(a).prefs
                        .getBoolean("isHaveClickManager", false) ||
                            !MediaDatabase.getInstance(a).prefs
                                .getBoolean("isHaveClickManagerTwo", false)) &&
                    !StoragePermissionUtils.hasStorageAccess()
                ) {
                    ApplyFileManagerActivity.ApplyFileManagerLauncher.start(
                        a, 0, "", false
                    )
                    a.finish()
                } else if (!SdkChecks.isAndroid11OrLater()
                    && !ToastUtils.hasPermission(2, a)
                    && !PermissionUtils.shouldShowRationale(a, ToastUtils.getPermission(2, a))
                ) {
                    GuideOpenPermissionActivity.GuideOpenPermissionLauncher.start(
                        a, "Splash", false
                    )
                    a.finish()
                } else {
                    a.startActivity(Intent(a, MainActivity::class.java))
                    a.finish()
                }
                // Marks the dialog as closed on the IO dispatcher. With commit = false the edit is
                // applied asynchronously instead of written synchronously.
                withContext(Dispatchers.IO) {
                    MediaDatabase.getInstance(a)
                        .prefs
                        .edit(commit = false) { putBoolean("had_close_tzdialog", true) }
                }
            }
        }
        // This runs after every branch, including the held-back and non-splash cases, so the
        // downstream collector always receives Unit.
        downstream.emit(Unit)
    }
}
