/*
 * Runs one deferred UI, playback or storage action as a Runnable: caseIndex chooses the action and
 * target supplies the object it acts on. Only those two constructor values are stored, so one
 * instance repeats the same action on the same object each time run is called. Case 12 passes its
 * work to a background coroutine, and case 15 posts the wallpaper load to the UI thread. The other
 * cases do their work directly on whatever thread calls run. Case 18 can block that thread for up
 * to two seconds while it retries.
 */
package app.callbacks

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import crash.CrashReporter
import app.dispatch7.AppDatabases
import screen.ScreenUtils
import eraser.EraseImageView
import player.XPlayer
import app.items.PlayListView
import app.settings.ErrorReporter
import app.settings.PinnedFolders
import utils.DensityUtils
import com.ga.editor.basecommon.remote.S3DownloadFileTask
import com.google.common.collect.ImmutableList
import com.inmobi.media.Ik
import com.inmobi.media.la
import com.inmobi.media.ro
import com.inmobi.media.xa_2
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagedMediaModels
import kotlinx.coroutines.launch
import gallery.hidepictures.photovault.lockgallery.biz.story.player.GpuPagerCoordinator
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlayerView
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperLoadTask
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.widget.VideoSpeedSlider
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateBackup
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.SixteenCharNameFilter
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * Runs one fixed action picked by caseIndex. Each case casts target to its own type, so a
 * caseIndex paired with the wrong target throws ClassCastException when run. Any index without its
 * own case does nothing.
 * Left out, as no app code passes them (callers pass 5, 11, 15, 16, 18, 24): cases 0 (media3's
 * analytics-collector release), 1 (Firebase Installations internals a_2), 2 (myTarget a_2),
 * 4 (WorkManager's DelayMetCommandHandler internals), 7 (Compose AndroidComposeView internals),
 * 8 (ProcessLifecycleOwner internals), 10 (exoplayer2 HLS k_2), 23 (media3 source o_2), 3 (an ad
 * web view's destroy over EntryClickAction, declared nowhere), 9 (an S3 download's obfuscated run)
 * and the old last branch (an AnimatedView's animator start, declared nowhere).
 */
class TaskRunner(
    val target: Any,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        // Only the chosen branch casts target. An index with no case returns without touching
        // target, so a mismatched pair fails only when its own case runs.
        when (caseIndex) {

            5 -> {
                val player = target as XPlayer
                player.pausePlayback(false)
            }

            19 -> {
                val activity = target as Ik
                Ik.a(activity)
            }

            17 -> {
                val helper = target as SplashFullAdHelper2
                // Drain the queued tasks until the queue is empty
                while (true) {
                    // pendingTasks is read again on every pass, so the drain stops if it turns
                    // null partway. A null result from poll is skipped and does not end the loop.
                    val tasks = helper.pendingTasks ?: break
                    if (tasks.isEmpty()) {
                        break
                    }
                    val task = tasks.poll()
                    task?.run()
                }
            }

            20 -> {
                val app = target as la
                la.a(app)
            }

            24 -> {
                val view = target as PlayListView
                PlayListView.scrollToTop(view)
            }

            21 -> {
                val app = target as ro
                ro.a(app)
            }

            13 -> {
                val page = GpuPagerCoordinator.DEFAULT_PAGE
                val view = target as StoryPlayerView
                // Only an INVISIBLE view is made visible. A GONE view stays GONE, and a VISIBLE
                // one is left alone.
                if (view.visibility == View.INVISIBLE) {
                    view.visibility = View.VISIBLE
                }
            }

            18 -> {
                val recovery = PrivateBackup
                // Any exception thrown inside, including a failed cast of target to the callback
                // type, is recorded with the crash reporter and does not propagate. If the backup
                // directory does not exist, the callback is never invoked.
                runCatching {

                    val dir = recovery.backupDir
                    if (dir.exists()) {

                        val appCtx = recovery.appContext
                        val prefs = AppDatabases.getPreferences(appCtx)
                        // This flag chooses between a forced recovery with retries and a
                        // comparison of the file count against the database.
                        val inRecovery = prefs.getBoolean2("isRecoveryPrivate", false)

                        @Suppress("UNCHECKED_CAST") val resultCallback = target as (Any?) -> Any?

                        if (inRecovery) {
                            // The flag is cleared before recovery starts, so a later run takes the
                            // count-check path even if every attempt below fails.
                            PinnedFolders.putBoolean("isRecoveryPrivate", false)

                            var i = 0
                            // Trace: recover(0) fails, so the thread sleeps 1 s and i becomes 1.
                            // recover(1) fails, so it sleeps again and i becomes 2. recover(2) is
                            // tried, and then i != 2 ends the loop. That gives at most three
                            // attempts with arguments 0, 1 and 2 and no sleep after the last one.
                            // Any success ends the loop at once.
                            while (i < 3 && !recovery.recover(i) && i != 2) {
                                try {
                                    Thread.sleep(1000L)
                                } catch (e: InterruptedException) {
                                    CrashReporter.getInstance().recordException(e)
                                }

                                i++
                            }

                            // The callback gets true after the loop whatever recover returned.
                            resultCallback.invoke(true)

                        } else {
                            // Only the names the filter accepts are counted. The result is null if
                            // the directory cannot be listed.
                            val files: Array<String>? = dir.list(SixteenCharNameFilter())

                            val app = App.instance
                            val recordCount =
                                AppDatabases.getRecordDao(App.AppUtils.getAppContext()).getPrivateMedia().size

                            // With 5 accepted files and 5 private-media records, the callback gets
                            // false and nothing is recovered. With a null listing or any count
                            // mismatch, for example 4 files against 5 records, recover(1) runs
                            // once and the callback gets true.
                            if (files != null && files.size == recordCount) {
                                resultCallback.invoke(false)
                            } else {
                                recovery.recover(1)
                                resultCallback.invoke(true)
                            }
                        }
                    }
                }.exceptionOrNull()?.let { CrashReporter.getInstance().recordException(it) }
            }

            6 -> {
                val slider = target as VideoSpeedSlider
                // A failure to get or use the vibrator is dropped silently, with no report.
                runCatching {
                    val vibrator =
                        slider.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                    // On API 26 and later this is a 10 ms one-shot at amplitude 100. Older devices
                    // get a plain 10 ms vibration with the default strength.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(android.os.VibrationEffect.createOneShot(10L, 100))
                    } else {
                        vibrator.vibrate(10L)
                    }
                }
            }

            16 -> {
                val fragment = target as VideoFragment
                val medium: Medium = fragment.mMedium

                val path = medium.path
                val uri = Uri.parse(path)
                val mediaItem =
                    androidx.media3.common.MediaItem.fromUri(uri)
                val player = fragment.player
                if (player != null) {
                    val items = ImmutableList.of(mediaItem)
                    // The playlist is replaced by this single item. Passing false for
                    // resetPosition keeps the player's current playback position instead of
                    // starting from the beginning.
                    player.setMediaItems(items, false)
                }
            }

            14 -> {
                val activity = target as VideoActivity
                val flag = VideoActivity.DEFAULT_FLAG

                // If the refresh spinner is still showing when this runs, a timeout is logged and
                // the spinner is stopped. Otherwise the case does nothing.
                if ((activity.requireViewBinding() as ActivityVideoBinding).swipeRefreshLayout.isRefreshing) {
                    val app = App.instance
                    LogUtils.report(App.AppUtils.getAppContext(), "video refresh timeout")
                    (activity.requireViewBinding() as ActivityVideoBinding).swipeRefreshLayout.setRefreshing(false)
                }
            }

            11 -> {
                val view = target as EraseImageView
                // The paint takes the view's maximum circle alpha and the stroke is marked active.
                // invalidate then schedules a redraw so onDraw sees both changes.
                view.bitmapPaint.alpha = view.maxCircleAlpha
                view.strokeActive = true
                view.invalidate()
            }

            22 -> {
                val session = target as xa_2
                xa_2.b(session)
            }

            12 -> {
                val model = target as PagedMediaModels
                // refresh suspends, so it runs in its own coroutine off the calling thread.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { model.refresh() }
            }

            15 -> {
                val activity = target as WelcomeActivity
                val flag = WelcomeActivity.INITIAL_FLAG

                val drawable: Drawable = activity.resources.getDrawable(R.drawable.bg_welcome)
                // The ratio is the drawable's height over its width. For example, a 1080x1920
                // drawable gives 1.777…, and on a 720 px wide screen scaledHeight becomes 1280.
                val ratio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
                val screenWidth = ScreenUtils.getScreenWidth(activity)
                val width = screenWidth.toFloat()
                val scaledHeight = ratio * width
                // This is the y position where the scaled background image ends, measured from the
                // top padding of the background view.
                val imageBottom = activity.binding.imageBackground.paddingTop + scaledHeight
                val app = App.instance
                // Adds 3 dp of slack below the image's bottom edge. This point is compared with
                // the logo's bottom edge.
                val wallpaperOverlapPx =
                    imageBottom + DensityUtils.dpToPx(App.AppUtils.getAppContext(), 3.0f)

                // The layout changes only when that point lies above the logo's bottom edge.
                if (wallpaperOverlapPx < activity.binding.logoImage.bottom) {
                    val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                    constraintSet.clone(activity.binding.rootView)
                    // In ConstraintSet, 4 is BOTTOM and 3 is TOP. The logo loses its bottom
                    // constraint and is pinned to the parent's top, so its position then depends
                    // only on the top margin set below.
                    constraintSet.clear(R.id.iv_logo, 4)
                    constraintSet.connect(R.id.iv_logo, 3, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 3)
                    constraintSet.applyTo(activity.binding.rootView)

                    val bottomView = activity.binding.logoImage
                    val params = bottomView.layoutParams as ViewGroup.MarginLayoutParams
                    // The logo's bottom lands 10 dp above the overlap point. For example, an
                    // overlap of 1300 px, a measured height of 200 px and 10 dp equal to 30 px
                    // give a top margin of 1070 px.
                    params.topMargin =
                        (wallpaperOverlapPx - activity.binding.logoImage.measuredHeight).toInt() -
                            DensityUtils.dpToPx(App.AppUtils.getAppContext(), 10.0f)
                    bottomView.layoutParams = params
                }

                val scale = width / drawable.intrinsicWidth
                // If the screen width is within 15% of the drawable's own width, the drawable is
                // shown directly with centre crop. For example, 1080 / 1080 = 1.0 is shown
                // directly, while 720 / 1080 ≈ 0.67 goes to WallpaperLoadTask.
                if (0.85f <= scale && scale <= 1.15f) {
                    activity.binding.imageBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                    activity.binding.imageBackground.setImageDrawable(drawable)
                } else {
                    val runnable = WallpaperLoadTask(
                        drawable,
                        screenWidth,
                        scaledHeight,
                        activity
                    )

                    // The task receives the drawable together with the screen width and the scaled
                    // height, and it runs on the UI thread.
                    ErrorReporter.runOnUiThread { runnable.invoke() }
                }
            }

        }
    }
}
