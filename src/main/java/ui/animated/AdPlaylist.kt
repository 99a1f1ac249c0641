/*
 * Maps the index fixed at construction to one value, computed anew each time invoke runs. The
 * values are pixel sizes converted from dp, objects built around the application or SDK context,
 * results of static SDK accessors, or NoResult.INSTANCE for kinds that yield nothing. Nothing is
 * cached between calls, so every call repeats the work, including creating new objects. Index 25
 * carries most of the logic. It measures free internal storage, checks it against thresholds from
 * NotificationContextHolder and debug preferences, posts either a low-storage or a
 * screenshot-cleanup notification, and then marks notifications available.
 */
package ui.animated

import android.os.Environment
import android.os.StatFs
import app.callback.Callback
import app.common.NoResult
import app.dispatch7.AppDatabases
import dimens.DimenUtils
import app.display.DisplayUtils
import app.util4.ScreenshotStats
import utils.DensityUtils
import app.screen.DeviceInfo
import app.util5.FileSizeFormat
import app.storage.getExtSdPath
import app.storage.getSdCardPath
import app.prefs.PrefsUtil as PreferenceStore
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import com.inmobi.media.Je_2
import com.inmobi.media.Jo
import com.inmobi.media.Rg_2
import com.inmobi.media.gi
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.internal.services.l_2
import com.moloco.sdk.internal.services.q_2
import com.moloco.sdk.publisher.Moloco
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagedMediaModels
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.MediaScannerHelper
import gallery.hidepictures.photovault.lockgallery.notification.NotificationContextHolder
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper
import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationPlan
import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationType
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.util.Locale
import photoeditor.ToggleState

class AdPlaylist(val index: Int) : Callback 
{

    // Returns Any because the cases differ in type, so callers must cast to whatever their index
    // yields. Indices 0 to 28 each have a case, and any other value, negatives included, reaches
    // gi.A().
    override fun invoke(): Any
    {
        when (index)
        {
            // Cases 0, 1, 12 and 13 convert dp to pixels at call time through two different
            // helpers, DensityUtils and DimenUtils; keep the same helper when changing a value.
            0 -> return DensityUtils.dpToPx(3.0F)
            1 -> return DimenUtils.dpToPx(17.0F)
            2 -> return true
            3 -> return NoResult.INSTANCE
            4 -> return RemoteS3ResourceManager.e()
            5 -> return u_2.b()
            6 -> return com.moloco.sdk.service_locator.b_2.e.value.b
            7 -> return Moloco.b()
            8 ->
            {
                // Cases 8, 9 and 10 each fetch the context from the SDK's context holder and wrap
                // it in a new object; case 8 also passes a newly built recorder.
                val context = com.moloco.sdk.internal.android_context.b_2.a(null)
                return l_2(context, com.moloco.sdk.acm.recorder.b_2(null))
            }
            9 ->
            {
                val context = com.moloco.sdk.internal.android_context.b_2.a(null)
                return com.moloco.sdk.internal.services.h_2(context)
            }
            10 ->
            {
                val context = com.moloco.sdk.internal.android_context.b_2.a(null)
                return q_2(context)
            }
            11 -> return NoResult.INSTANCE
            12 -> return DimenUtils.dpToPx(2.0F)
            13 -> return DimenUtils.dpToPx(3.0F)
            // Read from resources on every call, so the value follows the active configuration's
            // dimension resource.
            14 -> return App.AppUtils.getAppContext().resources.getDimensionPixelSize(R.dimen.fragment_spacing)
            15 -> return DisplayUtils.dpToPx(App.AppUtils.getAppContext(), 80.0F)
            16 ->
            {
                return PagedMediaModels(App.AppUtils.getAppContext())
            }
            // Any device type other than 0, including values this code does not know, gets 20.
            17 -> return if (DeviceInfo.getType(App.AppUtils.getAppContext()) == 0) 9 else 20
            18 -> return NoResult.INSTANCE
            19 -> return NoResult.INSTANCE
            20 -> return ToggleState()
            21 ->
            {
                // The factory's return value is discarded, and the flag is set to true on every
                // call of this case.
                AppSettings.factory.create(App.AppUtils.getAppContext())
                AppSettings.setPrivateFoldersChanged(true)
                return NoResult.INSTANCE
            }
            22 -> return NoResult.INSTANCE
            23 -> return NoResult.INSTANCE
            24 -> return NoResult.INSTANCE
            25 ->
            {
                // Free space is measured on the internal data partition only, as available blocks
                // times block size in bytes. Thresholds are given in MB and scaled by 1024 * 1024
                // so they compare in bytes. Example: a 500 MB remote threshold becomes 524,288,000
                // bytes, so 300 MB free counts as low.
                val dir = Environment.getDataDirectory()
                val dataDir = dir.absolutePath
                val dataStat = StatFs(dataDir)
                val availableDataSpace = dataStat.availableBlocksLong * dataStat.blockSizeLong
                val threshold = NotificationContextHolder.lowSpaceThresholdMb() * 1024 * 1024

                // Storage counts as low when free space is at or below the remote threshold. It
                // also counts as low when space is above that threshold but below the debug value
                // from preferences. A debug value of 0 never forces low, since free space is never
                // below 0.
                val isLow = if (availableDataSpace > threshold)
                {
                    availableDataSpace < (AppDatabases.getPreferences(App.AppUtils.getAppContext()).getInt(0, "debug_low_space_value") * 1024 * 1024)
                }
                else
                {
                    true
                }
                val availableText = FileSizeFormat.formatSize(availableDataSpace)
                // Logs the decision together with the real free space, the debug value in MB and
                // the remote threshold, before any notification is shown.
                LogUtils.log(
                    "Receiver onReceive, 显示存储通知是否满足条件" + isLow +
                    ", 真实可用存储" + availableText + ", debug的可用存储" + AppDatabases.getPreferences(App.AppUtils.getAppContext()).getInt(0, "debug_low_space_value") + "MB" +
                    ", 远端配置阈值为：" + NotificationContextHolder.lowSpaceThresholdMb() + "MB")

                // This condition is the negation of isLow. The screenshot branch runs only when
                // storage is not low, and the low-storage notification below runs otherwise, so at
                // most one notification is posted per call.
                if (availableDataSpace > threshold
                    && availableDataSpace >= (AppDatabases.getPreferences(App.AppUtils.getAppContext()).getInt(0, "debug_low_space_value") * 1024 * 1024))
                {

                    // 顺便扫描一下手机目录
                    val cameraDir = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}"
                    // Each storage root is scanned only when its path lookup returns a non-empty
                    // string, so devices without that storage skip the scan.
                    if (getSdCardPath(App.AppUtils.getAppContext()).isNotEmpty()) MediaScannerHelper.scanPath(getSdCardPath(App.AppUtils.getAppContext()))
                    if (getExtSdPath(App.AppUtils.getAppContext()).isNotEmpty()) MediaScannerHelper.scanPath(getExtSdPath(App.AppUtils.getAppContext()))
                    val cameraPath = Environment.DIRECTORY_DCIM.lowercase(Locale.getDefault()) + "/Camera"

                    val cleanItem = ScreenshotStats(App.AppUtils.getAppContext()).getAllMediaStats()
                    // The screenshot total is compared in bytes against the remote MB threshold.
                    // Example: a 100 MB threshold needs totalPhotosSize of at least 104,857,600.
                    // The debug flag in preferences forces the notification even below that size.
                    val enoughScreenshots = cleanItem.totalPhotosSize >= (NotificationContextHolder.screenshotThresholdMb() * 1024 * 1024)
                    LogUtils.log(
                        "Receiver onReceive, 显示截屏通知是否满足条件" + (enoughScreenshots || AppDatabases.getPreferences(App.AppUtils.getAppContext()).isDebugEnoughScreenshots) +
                        ", 截屏大小" + FileSizeFormat.formatSize(cleanItem.totalPhotosSize) + ", 远端配置阈值为：" + NotificationContextHolder.screenshotThresholdMb() + "MB")

                    if (enoughScreenshots || AppDatabases.getPreferences(App.AppUtils.getAppContext()).isDebugEnoughScreenshots)
                    {
                        // Pending notifications are cleared before posting, and the reminder flag
                        // is stored only after showNotification returns. When notificationPlan
                        // holds no value, PLAN_A is used. This call passes the screenshot groups
                        // and a null size.
                        NotificationHelper.clearPending()
                        // 检查并显示截屏提醒通知
                        NotificationContextHolder.showNotification(
                            NotificationContextHolder.notificationPlan.value ?: NotificationPlan.PLAN_A,
                            NotificationType.SCREENSHOT,
                            cleanItem.totalPhotosGroup,
                            null,
                            CleanResultActivity::class.java,
                            8
                        )
                        AppDatabases.getPreferences(App.AppUtils.getAppContext())
                        PreferenceStore.putBoolean("has_shown_clean_reminder", true)
                    }
                }
                else
                {
                    // 显示低空间通知
                    NotificationHelper.clearPending()
                    // Mirrors the screenshot branch, but passes the free-space byte count instead
                    // of the groups.
                    NotificationContextHolder.showNotification(
                        NotificationContextHolder.notificationPlan.value ?: NotificationPlan.PLAN_A,
                        NotificationType.MEMORY,
                        null,
                        availableDataSpace,
                        CleanResultActivity::class.java,
                        4
                    )
                    AppDatabases.getPreferences(App.AppUtils.getAppContext())
                    PreferenceStore.putBoolean("has_shown_clean_reminder", true)
                }

                //通知可用性记录
                NotificationHelper.setAvailable(true)
                return NoResult.INSTANCE
            }
            // Cases 26 to 28 and the else branch return the results of static SDK accessors
            // unchanged.
            26 -> return Je_2.d()
            27 -> return  Jo.a()
            28 -> return  Rg_2.a()
            else -> return gi.A()
        }
    }

}
