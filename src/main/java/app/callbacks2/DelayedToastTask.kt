package app.callbacks2

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.ProgressBar
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlUtil
import androidx.media3.exoplayer.ExoPlaybackException
import com.lanbetec.photoeditor.RealPhotoEditor
import app.adsdk.EnvironmentDataProvider
import app.callbacks.CallbackDispatcher
import app.stats.AppSession
import app.stats.GeneralUtils
import app.misc.AppEventBus
import events.RecycleBinChangedEvent
import app.deferred.MediaDatabase
import app.dialogs.FreeSpaceDialogHelper
import app.analytics.AnalyticsConstants
import app.lambda.ActionInvoker
import app.guide.MediaGuidePresenter
import app.mediautil.Logger2
import app.mediautil.MediaUtil
import app.render.VideoFrameRenderer
import app.render.RenderListener
import app.legacyplayer.LegacyVideoEventRelay
import app.legacyutil.LegacyMediaUtil
import ads.loader.AdHelper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TransparentDialog
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordResultHandler
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale

/**
 * Runs one of several unrelated callbacks chosen by kind. Each branch casts target and argument to
 * its own types, so a mismatched pair throws ClassCastException.
 */
class DelayedToastTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val handler = target as androidx.media3.effect.h_2
                handler.k.onError(
                    VideoFrameProcessingException.from(
                        argument as GlUtil.GlException
                    )
                )
            }

            1 -> {
                val renderer = target as androidx.media3.exoplayer.audio.a_2
                val listener = argument as androidx.media3.exoplayer.f_2
                // The empty block acquires and releases the listener's monitor. Writes another
                // thread made under that lock are therefore visible before the listener is used.
                synchronized(listener) {
                }
                val componentListener = renderer.b
                val sdkInt = MediaUtil.sdkInt
                componentListener.`this$0`.r.c0(listener)
            }

            2 -> {
                (target as VideoFrameRenderer.FrameCallback)
                val callback = argument as RenderListener
                callback.onStreamEnded()
            }

            3 -> {
                val bannerPresenter = target as com.my.target.F_2
                val view = bannerPresenter.g
                val context = view.context
                val trackingState = bannerPresenter.a
                val viewTracker = com.my.target.Y_2.a(trackingState, 1, null, context)
                bannerPresenter.f = viewTracker
                bannerPresenter.d = WeakReference(view)
                (argument as ProgressBar).visibility = 8
                view.visibility = 0
                val previousTracker = bannerPresenter.b
                // Any earlier tracker is stopped before the new one replaces it.
                if (previousTracker != null) {
                    previousTracker.f()
                }
                val tracker = com.my.target.k_2(
                    trackingState.viewability,
                    trackingState.stats,
                    true
                )
                bannerPresenter.b = tracker
                // The new tracker is attached to the view only while flag i is set.
                if (bannerPresenter.i) {
                    tracker.d(view)
                }
            }

            4 -> checkRootAccess()

            5 -> {
                val y = target as androidx.media3.exoplayer.y_2
                val result = argument as androidx.media3.exoplayer.D_2.d_2

                // Subtracts the number of updates this result acknowledges. The new state is
                // applied only once the count reaches zero. For example, D=3 and c=2 leaves 1 and
                // defers.
                y.D -= result.c

                val pendingUpdatesRemaining = y.D

                var positionDiscontinuity = false
                // The discontinuity flag and value are kept in E and F across partial results. The
                // final result consumes them, and F is cleared below.
                if (result.d) {
                    y.E = result.e
                    y.F = true
                }

                if (pendingUpdatesRemaining == 0) {
                    val newTimeline = result.b.a
                    if (!y.c0.a.p() && newTimeline.p()) {
                        // Reset the masking values when the new timeline is empty
                        y.d0 = -1
                        y.e0 = 0L
                    }
                    if (!newTimeline.p()) {
                        val timelines = (newTimeline as androidx.media3.exoplayer.U)
                        val timelineChildren = Arrays.asList(*timelines.i)
                        // Child timelines map by index onto the holders in y.o. A size mismatch
                        // fails this state check.
                        GeneralUtils.ensureState(
                            timelineChildren.size == y.o.size
                        )
                        for (i in 0 until timelineChildren.size) {
                            val arrayList = y.o[i] as androidx.media3.exoplayer.y_2.d_2
                            arrayList.b =
                                timelineChildren[i] as androidx.media3.common.B_2
                        }
                    }
                    // This value, Long.MIN_VALUE + 1, is passed on unchanged when no discontinuity
                    // is reported.
                    var positionDiscontinuity2: Long = -9223372036854775807L
                    if (y.F) {
                        // Report the position from the new timeline
                        val newPeriodId = result.b.b
                        val oldPeriodId = y.c0.b
                        val positionDiscontinuity3 =
                            newPeriodId != oldPeriodId || result.b.d != y.c0.s
                        positionDiscontinuity = positionDiscontinuity3
                        if (positionDiscontinuity3) {
                            // An empty timeline, or a period id whose c() is true, passes the raw
                            // position through unadjusted.
                            if (!newTimeline.p() && !result.b.b.c()) {
                                val windowPositionBase = result.b.d
                                val newPeriodUid = result.b.b.a
                                val period = y.n
                                newTimeline.g(newPeriodUid, period)
                                // The period offset is added to the base. For example, 2_000_000 +
                                // 500_000 gives 2_500_000.
                                val windowPositionUs = windowPositionBase + period.e
                                positionDiscontinuity2 = windowPositionUs
                            } else {
                                positionDiscontinuity2 = result.b.d
                            }
                        }
                    }
                    y.F = false
                    // Called for every completed batch, including when no discontinuity was found.
                    y.P(
                        result.b,
                        1,
                        positionDiscontinuity,
                        y.E,
                        positionDiscontinuity2,
                        -1
                    )
                }
            }

            6 -> deliverMessage()

            7 -> {
                val photoEditorView = target as RealPhotoEditor
                val imageView = photoEditorView.editorView.imageView
                val bitmap = argument as Bitmap
                imageView.setImage(bitmap)
            }

            8 -> {
                val format = CleanResultActivity.ZERO
                val cleanHomeActivity = target as CleanResultActivity
                // No dialog is shown for a destroyed activity or a null path.
                if (!cleanHomeActivity.isDestroyed) {
                    val currentPath = argument as String?
                    if (currentPath != null) {
                        FreeSpaceDialogHelper.show(
                            cleanHomeActivity,
                            currentPath
                        )
                    }
                }
            }

            9 -> {
                val folderKt = MediaListActivity.companionMarker
                val mFolders = target as ArrayList<*>
                val folderSize = mFolders.size
                val mediaListActivity = argument as MediaListActivity

                // The guide is shown only with more than one folder, a view mode other than 2, and
                // on first load. The preference write below records that it was shown.
                if (folderSize > 1 &&
                    mediaListActivity.viewMode != 2 &&
                    mediaListActivity.isFirstLoad
                ) {
                    BaseActivity.setupWindowInsets(mediaListActivity)
                    val activity = mediaListActivity
                    val guideHelper = MediaGuidePresenter(activity)
                    val dialog = TransparentDialog(activity, 2131951970)
                    dialog.activity = activity
                    dialog.presenter = guideHelper
                    dialog.show()
                    MediaDatabase.getInstance(activity).prefs.edit()
                        .putBoolean("first_open_media_activity", false).apply()
                } else if (mediaListActivity.isFirstLoad) {
                    mediaListActivity.showAd()
                    mediaListActivity.isFirstLoad = false
                }
            }

            10 -> {
                val medium = target as Medium
                val mediaPath = medium.path
                val viewPagerActivity = argument as ViewPagerActivity

                // Hide the media path, then rebuild the media list without hidden items
                viewPagerActivity.hiddenPaths.add(mediaPath)
                val mediaList = viewPagerActivity.mediaList

                val filteredList = ArrayList<Any?>()
                // Every item must be a Medium, or the cast throws.
                for (item in mediaList) {
                    if (!viewPagerActivity.hiddenPaths.contains((item as Medium).path)) {
                        filteredList.add(item)
                    }
                }
                ViewPagerActivity.handleGotMedia(viewPagerActivity, filteredList, false, 28)

                // Clear contentHandler and dismiss progressDialog
                viewPagerActivity.contentHandler = null
                viewPagerActivity.progressDialog?.dismiss()

                // Remove media path from hiddenPaths
                viewPagerActivity.hiddenPaths.remove(medium.path)

                viewPagerActivity.logPrivateVideoEvent("privideo_detail_unlock_ok")
            }

            11 -> {
                val initialState = WelcomeActivity.INITIAL_STATE
                val welcomeActivity = target as WelcomeActivity
                // A finishing or destroyed activity does not receive the bitmap.
                if (!welcomeActivity.isFinishing && !welcomeActivity.isDestroyed) {
                    welcomeActivity.getBinding().splashImage.setImageBitmap(
                        argument as Bitmap?
                    )
                }
            }

            12 -> {
                val fragment = target as PrivateListFileFragment
                // All UI updates, the toast and the events are skipped while the view is not
                // ready.
                if (fragment.isViewReady()) {
                    val item2 = fragment.folderContent

                    val subItems = item2?.mediaItems
                    if (subItems != null) {
                        val args = argument
                        // Removes the sub-items matched by the predicate built from the argument.
                        subItems.removeAll(PasswordResultHandler(args, 1))
                    }

                    val selectHelper = fragment.contentFragment
                    if (selectHelper != null) {
                        selectHelper.exitSelectMode()
                    }

                    fragment.refreshViews()

                    ToastUtils.showToast(
                        fragment.getSafeContext(),
                        fragment.getString(2131886404),
                        true,
                        false,
                        false
                    )
                    AppSession.getApp()
                    AdHelper.logSimpleEvent(
                        AppSession.getApp(),
                        "delete",
                        "action",
                        "delete_permanently_toast_2"
                    )
                    AppSession.getApp()

                    AppEventBus.instance().post(RecycleBinChangedEvent())
                    AnalyticsConstants.openLockManage()
                }
            }

            13 -> {
                val builder = target as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2
                // The flag is cleared before b() receives the uri.
                builder.i = false
                builder.b(argument as Uri?)
            }

            14 -> {
                val callback = target as ActionInvoker
                val uri = argument as Uri?
                callback.invoke(false, uri)
            }

            else -> {
                val m = target as LegacyVideoEventRelay
                val sdkInt = LegacyMediaUtil.sdkInt
                val componentListener = m.listener
                val exception = argument as Exception?
                componentListener.`this$0`.r.x(exception)
            }
        }
    }


    /**
     * Writes "rooted" as "1" or "0" into the map. Each later check runs only while nothing has
     * matched yet: build tags, then su files, then `which su`, then the mount table.
     */
    private fun checkRootAccess() {
        val handler = target as EnvironmentDataProvider
        val map = argument as HashMap<String, String>
        val buildTags = android.os.Build.TAGS
        // Null build tags count as no match.
        var isRooted = buildTags != null && buildTags.contains("test-keys")
        if (!isRooted) {
            val paths = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
            )
            var found = false
            for (i in paths.indices) {
                if (CallbackDispatcher.fileExists(paths[i])) {
                    found = true
                    break
                }
            }
            isRooted = found
        }
        if (!isRooted) {
            var found = false
            val runtime = Runtime.getRuntime()
            val commands = arrayOf(
                "/system/xbin/which su",
                "/system/bin/which su",
                "which su"
            )
            for (command in commands) {
                var process: Process? = null
                var reader: BufferedReader? = null
                try {
                    // If exec fails, for example because the binary is missing, the throw is
                    // ignored and the next command is tried.
                    process = runtime.exec(command)

                    reader = BufferedReader(InputStreamReader(process.inputStream))
                    val result = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        result.append(line)
                    }
                    process.destroy()
                    // Any non-empty output from `which` counts as a match.
                    if (!TextUtils.isEmpty(result.toString())) {
                        found = true
                        break
                    }
                } catch (t: Throwable) {
                    // ignore
                } finally {
                    try {
                        reader?.close()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        process?.destroy()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            isRooted = found
        }
        if (!isRooted) {
            val formatTest = "/proc/%d/mounts"
            // Locale.US keeps the pid in ASCII digits. For example, pid 1234 gives
            // /proc/1234/mounts.
            val mapping = formatTest.format(Locale.US, android.os.Process.myPid())
            var mounts: BufferedReader? = null
            try {
                mounts = BufferedReader(
                    InputStreamReader(FileInputStream(mapping))
                )
                val strings = arrayOf("/sbin/.magisk/", "/sbin/.core/mirror", "/sbin/.core/img", "/sbin/.core/db-0/magisk.db")

                // The inner break only leaves the marker loop, so the remaining lines are still
                // read.
                while (true) {
                    val readLine = mounts.readLine() ?: break
                    for (i in strings.indices) {
                        if (readLine.contains(strings[i])) {
                            isRooted = true
                            break
                        }
                    }
                }
            } catch (t: Throwable) {
                // ignore
            } finally {
                try {
                    mounts?.close()
                } catch (t: Throwable) {
                }
            }
        }
        // The map is written under the handler's monitor. This serializes only with other writers
        // that use the same lock.
        synchronized(handler) {
            map.put("rooted", if (isRooted) "1" else "0")
        }
    }

    private fun deliverMessage() {
        val message = argument as androidx.media3.exoplayer.S_2
        try {
            // The empty block gives memory visibility of the message fields written under its
            // lock.
            synchronized(message) {
            }
            try {
                val target = message.a
                val what = message.d
                val obj = message.e
                target.k(what, obj)
            } finally {
                // Runs in finally so the message is marked even when delivery throws.
                message.b(true)
            }
        } catch (e: ExoPlaybackException) {
            Logger2.d(
                "ExoPlayerImplInternal",
                "Unexpected error delivering message on external thread.",
                e
            )
            // After logging, playback errors are rethrown unchecked and propagate out of run().
            throw RuntimeException(e)
        }
    }
}
