/*
 * Produces one app-wide value or side effect per kind with no target object, drawing on singletons
 * such as App.instance, GalleryNotifier and CrashLogger. Several listed kinds, and every kind not
 * listed, return Unit. Kinds 14 and 18 do database and storage work inside invoke, so they run on
 * whichever thread calls it.
 */
package app.dispatch

import android.os.Environment
import utils.DensityUtils
import com.ga.editor.basecommon.mvpvm.InitialState
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import extensions.getInternalStoragePath
import extensions.getSdCardPath
import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers.CleanScanHelper
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.debug.DebugFloatingHelper.DebugFeature
import gallery.hidepictures.photovault.lockgallery.media.helpers2.JunkScanner
import app.util4.LowMemoryChecker
import android.content.SharedPreferences
import gallery.hidepictures.photovault.lockgallery.notification.GalleryNotifier
import gallery.hidepictures.photovault.lockgallery.common.utils.CrashLogger
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.flow.MutableStateFlow
import app.deferred.ListUtils
import app.deferred.MediaDatabase
import np.NPFog
import com.lanbetec.photoeditor.util.ColorPalette
import tabs.TabSelection
import app.events.Analytics
import utils.DensityUtils as SizeUtils

class StartupThunk(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ColorPalette.colors
        1 -> MutableStateFlow(InitialState)
        2 -> RemoteS3ResourceManager.getInstance()
        3 -> Analytics.logEvent("edit_crop", "action", "rotate_show")
        4 -> DensityUtils.dpToPx(6f)
        5 -> DensityUtils.dpToPx(3f)
        // SizeUtils is an import alias of DensityUtils, so kind 6 yields the same value as kind 4.
        6 -> SizeUtils.dpToPx(6f)
        7 -> Unit
        8 -> App.instance.resources.getDimensionPixelSize(2131165368)
        9 -> TabSelection(1)
        10 -> Unit
        11 -> {
            val context = App.instance
            // The helper is built with its no-argument constructor and only then given the
            // application context rather than an activity.
            FolderMediaHelper().also { it.context = context.applicationContext }
        }
        12 -> Unit
        13 -> Unit
        14 -> {
            // 补全时长为 0 的视频：优先取缓存时长，否则按路径重新获取
            val feature = DebugFeature.CLEAR_DURATION
            kotlin.run {
                val ctx = App.instance
                // Loads every media row and keeps those with a duration of 0 or below. If none
                // remain, the block returns a message at once without reading the duration cache.
                val zeroDuration = MediaDatabase.getMediaDao(ctx).getAllMedia()
                    .filter { it.videoDuration <= 0 }
                if (zeroDuration.isEmpty()) return@run "无需恢复，视频时长已全部 > 0"
                val byPath = ListUtils.getDurationCache()
                // The filter also writes each looked-up duration into its row, so rows whose
                // lookup still gives 0 or less are changed in memory but left out of the update.
                // Example: 5 rows at 0 with 3 recovered gives 待补=5，成功=3.
                val toUpdate = zeroDuration.filter { m ->
                    val cached = byPath[m.path]
                    m.videoDuration = if (cached != null && cached > 0) cached else ListUtils.getVideoDuration(m.path, false)
                    m.videoDuration > 0
                }
                if (toUpdate.isNotEmpty()) MediaDatabase.getMediaDao(ctx).updateMedia(toUpdate)
                "恢复完成: 待补=${zeroDuration.size}，成功=${toUpdate.size}"
            }
        }
        15 -> Unit
        16 -> Unit
        17 -> {
            // 存储值 0、1 对应 0，2 对应 1，其余对应 2
            // The RAM level setting, the same mapping as CacheInitializer kind 25.
            val key = LowMemoryChecker.ramLevelKey
            val prefs = LowMemoryChecker.lazyScope.value as SharedPreferences
            // A missing key reads as 2, so a fresh install yields 1, and a stored 7 yields 2.
            if (prefs.getInt(key, 2) != 0 && prefs.getInt(key, 2) != 1) {
                if (prefs.getInt(key, 2) == 2) 1 else 2
            } else {
                0
            }
        }

        18 -> {
            val context = GalleryNotifier.context
            Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
            // Each storage root is registered as a scan path only when its path string is
            // non-empty.
            if (getInternalStoragePath(context).isNotEmpty()) {
                CleanScanHelper.addScanPath(getInternalStoragePath(context))
            }
            if (getSdCardPath(context).isNotEmpty()) {
                CleanScanHelper.addScanPath(getSdCardPath(context))
            }
            Environment.DIRECTORY_DCIM.lowercase(Locale.getDefault()) + "/Camera"
            val size = JunkScanner(context).scan().totalSize
            // A scan total above zero posts a notification whose title carries the formatted size.
            // Otherwise the notifier's retry count is bumped and the third notice is scheduled
            // instead.
            if (size > 0L) {
                val title = String.format(context.getString(NPFog.d(2126240978)), SizeFormatter.format(size))
                val content = context.getString(NPFog.d(2126240368))
                GalleryNotifier.showNotification(title, content, 0, CleanResultActivity::class, 10, 2131887310, null)
            } else {
                GalleryNotifier.retryCount++
                GalleryNotifier.scheduleThirdNotice()
            }
            Unit
        }

        // File work for crash logs runs on the looper of CrashLogger's handler thread (its logHandler).
        19 -> CrashLogger.LogHandler(CrashLogger.handlerThread.looper)
        20 -> Environment.getExternalStorageDirectory().toString()
        else -> Unit
    }
}
