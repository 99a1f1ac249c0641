package ads.inmobi.init

import logging.AdLog
import app.dispatch6.DiskCache
import app.dispatch6.Option
import analytics.AnalyticsConstants
import app.util2.JunkScanner
import app.gallery.model.FolderItem
import app.dispatch2.RunnableDispatcher
import androidx.appcompat.app.AlertDialog
import app.callbacks.SwitchingCallback
import com.inmobi.ads.InMobiNative
import com.my.target.t0_2
import com.my.target.y0_2
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import kotlin.jvm.internal.Ref
import functions.BiFunction
import functions.FilterPredicate
import helpers.ActivityHelper
import android.content.Context
import android.net.TrafficStats
import android.view.ViewGroup
import java.net.HttpURLConnection
import java.net.URL

// Runs one of several posted tasks; caseIndex selects which one and how the arguments are read.
public class DispatchRunnable(
    public val primary: Any?,
    public val secondary: Any?,
    public val tertiary: Any?,
    public val extra: Any?,
    public val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                val mediaView = (primary as InMobiNative).mediaView
                val adWidth = (secondary as VideoController).width
                if (mediaView != null) {
                    // addView throws if the view already has a parent, so it is detached from its
                    // previous container first.
                    if (mediaView.parent != null) {
                        (mediaView.parent as ViewGroup).removeView(mediaView)
                    }
                    // Width comes from the controller; height fills the new container.
                    mediaView.layoutParams = ViewGroup.LayoutParams(adWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    (tertiary as ViewGroup).addView(mediaView)
                    return
                }
                // This is reached only when the ad has no media view, and nothing is added.
                OomHandler.report(
                    StringBuilder(),
                    (secondary as VideoController).tag,
                    ":Media view is null for native ad",
                    JunkScanner.getInstance()
                )
            }
            1 -> {
                val manager = primary as t0_2
                val videoUrl = secondary as String?
                if (manager.b(videoUrl, tertiary as y0_2.a)) {
                    AdLog.log(null, "VideoLoader: can't load. Video already loading")
                    return
                }
                val context = (extra as Context).applicationContext
                val videoRequest = Option()
                val diskCache = DiskCache.getInstance(context)
                if (diskCache != null) {
                    // Use the cached file if present, otherwise download it into the cache.
                    videoRequest.extra = synchronized(diskCache) {
                        diskCache.open()
                        val diskFile = diskCache.getFile(videoUrl, ".mp4")
                        if (diskFile.exists()) {
                            AdLog.log(null, "DiskCache: Get path - " + diskFile.path)
                            try {
                                diskFile.absolutePath
                            } catch (e: Throwable) {
                                AdLog.logError(null, "DiskCache: exception - $e")
                                null
                            }
                        } else {
                            null
                        }
                    }
                    if (videoRequest.extra == null) {
                        var httpUrlConnection: HttpURLConnection? = null
                        try {
                            AdLog.log(null, "HttpVideoRequest: Send video request - $videoUrl")
                            // Tags this thread's socket traffic so network statistics attribute it
                            // to this tag.
                            TrafficStats.setThreadStatsTag(98543098)
                            httpUrlConnection = URL(videoUrl).openConnection() as HttpURLConnection
                            // Read and connect timeouts are in milliseconds, so each is 10
                            // seconds.
                            httpUrlConnection.readTimeout = 10000
                            httpUrlConnection.connectTimeout = 10000
                            httpUrlConnection.instanceFollowRedirects = true
                            httpUrlConnection.setRequestProperty("connection", "close")
                            AdLog.logValue(httpUrlConnection)
                            httpUrlConnection.connect()
                            videoRequest.order = httpUrlConnection.responseCode
                            // Only 200 counts as success; any other code, including other 2xx
                            // codes, is reported as an error and no file is saved.
                            if (videoRequest.order == 200) {
                                val savedFile = diskCache.saveStream(httpUrlConnection.inputStream, videoUrl)
                                if (savedFile != null) {
                                    videoRequest.extra = savedFile.absolutePath
                                } else {
                                    videoRequest.enabled = false
                                    videoRequest.text = "Video request error - can't save video to disk cache"
                                    AdLog.log(null, "HttpVideoRequest: " + videoRequest.text)
                                }
                            } else {
                                videoRequest.enabled = false
                                videoRequest.text = "Video request error - response code " + videoRequest.order
                                AdLog.log(null, "HttpVideoRequest: " + videoRequest.text)
                            }
                        } catch (e: Throwable) {
                            videoRequest.enabled = false
                            videoRequest.text = e.message
                            SwitchingCallback.logBuilder(
                                StringBuilder("HttpVideoRequest: Video request error - "),
                                videoRequest.text,
                                null
                            )
                        }
                        // This runs after both success and failure, because the catch takes every
                        // Throwable and does not rethrow.
                        httpUrlConnection?.disconnect()
                    }
                } else {
                    AdLog.log(null, "HttpVideoRequest: Unable to open disk cache and load/save video $videoUrl")
                    videoRequest.enabled = false
                }
                // Every path that passes the loading check ends here. The value is the cached or
                // saved file path, or null after any failure or when the cache can't be opened.
                manager.a(videoUrl, videoRequest.extra as String?)
            }
            2 -> {
                val activity = primary as BaseSimpleActivity
                // Nothing runs for a dying activity, not even the callback on extra.
                if (activity.isDestroyed || activity.isFinishing) {
                    return
                }
                (secondary as Ref.ObjectRef<CopyProgressDialog?>).element?.dismiss()
                ActivityHelper.hideKeyboard(activity)
                (tertiary as FilterPredicate<FolderItem>).invoke(extra as FolderItem)
                AnalyticsConstants.trackScreen()
            }
            3 -> {
                val message = primary as String?
                val dialog = secondary as LockFilesManager
                if (message != null) {
                    AlertDialog.Builder(dialog.activity, 2131952016)
                        .setTitle(dialog.activity.getString(2131886828))
                        .setMessage(message)
                        .setPositiveButton(2131887157, null)
                        .show()
                } else {
                    ToastUtils.showToastResShort(2131886828, dialog.activity)
                }
                // This case differs from the default: it posts a RunnableDispatcher with case 10
                // to the UI thread and then reports false with no selection.
                dialog.activity.runOnUiThread(
                    RunnableDispatcher(extra as Ref.ObjectRef<*>, 10)
                )
                (tertiary as FilterPredicate<Boolean>).invoke(false)
            }
            else -> {
                // Any caseIndex other than 0 to 3 ends here. It shows the message or a short
                // toast, closes the progress dialog if one is set, and reports false with an empty
                // set.
                val message2 = primary as String?
                val dialog2 = secondary as LockFilesManager
                if (message2 != null) {
                    AlertDialog.Builder(dialog2.activity, 2131952016)
                        .setTitle(dialog2.activity.getString(2131886828))
                        .setMessage(message2)
                        .setPositiveButton(2131887157, null)
                        .show()
                } else {
                    ToastUtils.showToastResShort(2131886828, dialog2.activity)
                }
                (tertiary as Ref.ObjectRef<ProgressDialog2?>).element?.dismiss()
                (extra as BiFunction<Boolean, Set<Any>>).invoke(false, emptySet<Any>())
            }
        }
    }
}
