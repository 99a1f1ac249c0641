/*
 * Flow collector for the splash screen that, for each value, moves off the splash to the next
 * screen and then passes Unit downstream. It navigates only when the activity is a live
 * SplashActivity, and, if checkAdOnTop is set, only when no ad activity is on top. Before
 * navigating, it clears the pending splash ad and cancels its thread context. It then picks the
 * destination from first-install, Android version, two stored flags and permission state, finishes
 * the splash and writes a flag on the IO dispatcher. The emitted value itself is never read.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import android.content.Intent
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import app.deferred.getPreferences
import app.helpers.StoragePermissionHelper
import app.helpers.VersionUtils
import app.helpers.isAlive
import app.utils.getPermissionString
import app.utils.hasPermission
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ToStartAppCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val activity: FragmentActivity,
    private val checkAdOnTop: Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val context = activity
        if (context is SplashActivity && context.isAlive) {
            if (SplashFullAdHelper.getActivityChecker().isAdActivityOnTop(context) && checkAdOnTop) {
                DebugLog.logError("AdActivity is top activity, can not go to next page")
            } else {
                // Cleared and cancelled before any navigation starts.
                SplashFullAdHelper.setPendingAd(null)
                SplashFullAdHelper.getThreadContext()?.cancel(null)

                // 根据首次启动和存储权限状态选择下一个页面
                if (App.isFirstInstall) {
                    // A first install goes to WelcomeActivity ahead of every permission check.
                    val welcomeIntent = Intent(context, WelcomeActivity::class.java)
                    context.startActivity(welcomeIntent)
                    context.finish()
                } else if (VersionUtils.isAndroidR() && (
                            !context.getPreferences()
                                .getBoolean2("isHaveClickManager", false) ||
                                    !context.getPreferences()
                                        .getBoolean2(
                                            "isHaveClickManagerTwo",
                                            false
                                        )
                            ) &&
                    !Environment.isExternalStorageManager()
                ) {
                    // On Android R and later, this screen opens when either click flag is still
                    // false and all-files access is not granted; with both flags true, it is
                    // skipped even without that access.
                    ApplyFileManagerActivity.Launcher.start(context, "", 0, false)
                    context.finish()
                } else if (!VersionUtils.isAndroidR() && !hasPermission(2, context) &&
                    !StoragePermissionHelper.shouldShowRationale(
                        context,
                        getPermissionString(2, context)
                    )
                ) {
                    // Below Android R, the guide opens only when permission code 2 is missing and
                    // no rationale would be shown; otherwise the flow falls through to
                    // MainActivity.
                    GuideOpenPermissionActivity.Launcher.start(context, "Splash", false)
                    context.finish()
                } else {
                    val intent = Intent(context, MainActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                }
                // Runs after the splash has been asked to finish; emit resumes only once the IO
                // write completes, and Unit goes downstream after that.
                withContext(Dispatchers.IO) {
                    context.getPreferences().putBoolean("had_close_tzdialog", true)
                }
            }
        }
        // Runs in every case, so the downstream flow continues whether or not navigation happened.
        collector.emit(Unit)
    }
}
