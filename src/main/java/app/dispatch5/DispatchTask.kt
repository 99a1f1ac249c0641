/*
 * Runs one deferred action on a stored target object, choosing the action from an integer kind
 * each time run is called. Both fields are fixed at construction, so an instance always repeats
 * the same action. Most kinds cast the target once and call into it. Kind 9 instead copies remote
 * config values into static fields of other classes, picks an A/B flavor and saves a RAM level to
 * shared preferences.
 */
package app.dispatch5

import android.app.ActivityManager
import app.callback.FilterPredicate
import app.config.RemoteConfig as ConfigStore
import crash.CrashReporter
import app.helpers.VersionUtils
import app.math.MathUtils
import com.zaldadex.upgradelib.helper.UpgradeHelper
import app.util4.LowMemoryChecker
import app.events.NavBarConfig
import app.util5.SplitSizeParser
import com.bramerel.edit.neweditor.blureffect.AreaFragment
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteResultCallback
import gallery.hidepictures.photovault.lockgallery.biz.select.FolderSelectFragment
import gallery.hidepictures.photovault.lockgallery.data.LowMemoryHelper
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import kotlin.random.Random

/**
 * Runs one action chosen by kind. Target must be the type that kind casts to, or a
 * ClassCastException is thrown. Any kind outside 0 to 11 casts target to UpgradeHelper.
 * Kinds 0 (firebase-messaging's shared-preferences queue sync, its private list, preferences,
 * key and separator), 2 (androidx.activity l_2 internals) and 4 (Moloco ad renderer internals)
 * are left out: nothing passes them.
 */
class DispatchTask(val target: Any, val kind: Int, ) : Runnable {

    /**
     * Each branch does its own cast, so a mismatched target fails only when run is called, not
     * when the task is built.
     */
    override fun run() {
        // Negative kinds and kinds above 11 reach the else branch, which shows the network error
        // toast; a null context there throws NullPointerException through the !! operator.
        when (kind) {
            1 -> (target as com.bumptech.glide.Glide).clearMemory()
            // Kind 3 does nothing, so target is never cast or touched.
            3 -> {}
            5 -> {
                (target as AreaFragment).onHide()
                // The cast above smart-casts the val target, so active and maskView are reached on
                // AreaFragment without a second cast.
                target.active = false
                // Alpha drops to 0 even when the mask view is not laid out yet; only the
                // visibility callback waits for layout.
                target.maskView?.let { it ->
                    if (it.isLaidOut) {
                        it.visibleCallback(false)
                    }
                    it.alpha = 0f
                }
            }
            6 -> {
                (target as FilterPredicate).invoke(true)
                // Runs after the predicate has received true; the reload uses the application
                // context, not anything taken from target.
                MediaDataProvider.reloadMedia(App.AppUtils.getAppContext(), null, true)
            }
            7 -> (target as DeleteResultCallback).invoke(false, true)
            // rotation sets an absolute angle, so running this kind again leaves the image at 180
            // degrees instead of turning it further.
            8 -> ((target as FolderSelectFragment).requireViewBinding() as FragmentFolderSelectBinding).firstImage.animate().rotation(180f).start()
            9 -> {
                val activity = target as SplashActivity
                // These reads sit outside the try, so a failure here propagates out of run instead
                // of reaching CrashReporter.
                val scanStrageNum = ConfigStore.getString("scan_strage_num", "1000")
                val scanStrageSingle = ConfigStore.getString("scan_strage_single", "5")
                val scanStragePrivateSingle = ConfigStore.getString("scan_strage_private_single", "1")
                val isMoveBack = ConfigStore.getString("is_move_back", "yes")
                val isUploadLog = ConfigStore.getString("is_upload_log", "no")
                val clean_before_max_time = ConfigStore.getString("clean_before_max_time", "8000")
                val configMemory = ConfigStore.getString("config_least_ram_memory", "300")
                val configEmail = ConfigStore.getString("config_email", "support@mail.example")
                val android_8_9_cache_task = ConfigStore.getString("android_8_9_cache_task_open", "yes")
                // Assignments run in order; if one throws, fields set before it keep their new
                // values, later ones keep their old values, and the exception is only recorded.
                try {
                    val min_ram_close_cache = ConfigStore.getString("min_ram_close_cache", "3000")
                    LowMemoryHelper.lowRamThresholdMb = SplitSizeParser.parseIntOrZero(min_ram_close_cache)
                    val max_files_close_cache = ConfigStore.getString("max_files_close_cache", "30000")
                    LowMemoryHelper.largeDataThreshold = SplitSizeParser.parseIntOrZero(max_files_close_cache)
                    NavBarConfig.scan_storage_num = SplitSizeParser.parseIntOrZero(scanStrageNum)
                    NavBarConfig.scan_strage_single = SplitSizeParser.parseIntOrZero(scanStrageSingle)
                    NavBarConfig.scan_storage_abnormal_tag = SplitSizeParser.parseIntOrZero(scanStragePrivateSingle)
                    App.defaultAnswer = isMoveBack
                    // Only the exact lowercase string yes enables this; any other value, including
                    // the default no, disables it.
                    App.isDebugMode = isUploadLog == "yes"
                    App.defaultDelay = clean_before_max_time
                    LowMemoryChecker.lowMemoryThresholdMb = SplitSizeParser.parseIntOrZero(configMemory)
                    AppConfigUtils.feedbackEmail = configEmail
                    LowMemoryHelper.legacyCacheEnabled = android_8_9_cache_task == "yes"
                } catch (exp: Exception) {
                    CrashReporter.getInstance().recordException(exp)
                }
                // A flavor is chosen only when VersionUtils reports Android R, and then not on a
                // first install where isHaveClickManagerTwo is already true.
                if (VersionUtils.isAndroidR() && (!App.isFirstInstall || !activity.settings.getBoolean2("isHaveClickManagerTwo", false))) {
                    try {
                        val data = ConfigStore.getString("AB_test_limit_number", "")
                        // A value parsing to 1 forces flavor A and one parsing to 100 forces B;
                        // anything else, including the empty default, falls through to a random
                        // draw split at 50.
                        if (data.isNotEmpty() && SplitSizeParser.parseIntOrZero(data) == 1) {
                            App.appFlavor = "A"
                        } else if (data.isNotEmpty() && SplitSizeParser.parseIntOrZero(data) == 100) {
                            App.appFlavor = "B"
                        } else {
                            if (MathUtils.randomInRange(Random.Default, IntRange(0, 100)) >= 50) {
                                App.appFlavor = "B"
                            } else App.appFlavor = "A"
                        }
                    } catch (exp: java.lang.NoSuchMethodError) {
                    } catch (exp: Exception) {
                        // A NoSuchMethodError leaves appFlavor unchanged, while any other
                        // exception still draws a random flavor the same way as above.
                        if (MathUtils.randomInRange(Random.Default, IntRange(0, 100)) >= 50) {
                            App.appFlavor = "B"
                        } else App.appFlavor = "A"
                    }
                }
                val memoryInfo = ActivityManager.MemoryInfo()
                (activity.getSystemService("activity") as ActivityManager).getMemoryInfo(memoryInfo)
                // totalMem is in bytes, so dividing by 1048576 gives whole megabytes; for example,
                // 3,758,096,384 bytes gives 3584 MB, which lands in level 2.
                val totalMb = memoryInfo.totalMem / 1048576L
                // Device level from total RAM in MB: 0 up to 2000, then 1 to 4
                val ramLevel = if (totalMb > 2000L) {
                    // Upper bounds are inclusive: exactly 2000 MB is level 0, 3000 is 1, 4000 is
                    // 2, 6000 is 3, and anything above 6000 is 4.
                    if (totalMb <= 3000L) 1 else if (totalMb <= 4000L) 2 else if (totalMb <= 6000L) 3 else 4
                } else 0
                (LowMemoryChecker.lazyScope.value as android.content.SharedPreferences).edit().putInt(LowMemoryChecker.ramLevelKey, ramLevel).apply()
            }
            10 -> {
                // The target is cast to ViewPagerActivity but held as BaseSimpleActivity, so
                // conflictDialog is assigned through the base class type.
                val activity: BaseSimpleActivity = target as ViewPagerActivity
                activity.conflictDialog = ProgressDialog3(activity, 6)
            }
            // Re-enables the wallpaper screen's text view; nothing else on that activity changes.
            11 -> (target as WallpaperSetActivity).binding.typeFaceTextView.setEnabled(true)
            else -> ToastUtils.showToastText(App.AppUtils.getAppContext(), (target as UpgradeHelper).context!!.getString(R.string.network_error), true, true, false)
        }
    }

    private fun noOp() {}
}
