package app.callbacks

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.ProcessLifecycleOwner
import app.animation.AnimatedView
import crash.CrashReporter
import app.delay.DelayedCommandHandler
import app.dispatch6.EntryClickAction
import app.dispatch7.AppDatabases
import screen.ScreenUtils
import eraser.EraseImageView
import app.functions.Callback
import player.XPlayer
import app.items.PlayListView
import app.settings.ErrorReporter
import app.settings.PinnedFolders
import app.timer.WorkTimer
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
import java.util.Objects

/**
 * Runs one fixed action picked by caseIndex. Each case casts target to its own type, so a
 * caseIndex paired with the wrong target throws ClassCastException when run. Any index without its
 * own case falls to the last branch, which expects an AnimatedView.
 */
class TaskRunner(
    val target: Any,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {

            5 -> {
                val player = target as XPlayer
                player.onVideoPlayback(false)
            }

            19 -> {
                val activity = target as Ik
                Ik.a(activity)
            }

            17 -> {
                val helper = target as SplashFullAdHelper2
                // Drain the queued tasks until the queue is empty
                while (true) {
                    val tasks = helper.pendingTasks ?: break
                    if (tasks.isEmpty()) {
                        break
                    }
                    // Emptiness is checked again on each pass, so tasks queued by a running task
                    // are also run in this same loop.
                    val task = tasks.poll()
                    task?.run()
                }
            }

            0 -> {
                val holder = target as PlaybackEventCollector
                val eventTime = holder.currentEventTime()
                // The event goes out before the listeners are released, so they still receive it.
                holder.sendEvent(eventTime, 1028, ListenerEvent(eventTime, 1))
                holder.listeners.release()
            }

            23 -> {
                val template = target as androidx.media3.exoplayer.source.o_2
                template.z()
            }

            2 -> {
                val loader = target as com.my.target.a_2
                val adView = loader.b
                // b is cleared after the callback, so the same value triggers onImageLoaded at
                // most once.
                if (adView != null) {
                    adView.onImageLoaded(true)
                    loader.b = null
                }
            }

            20 -> {
                val app = target as la
                la.a(app)
            }

            3 -> {
                val listener = target as EntryClickAction
                val ad = listener.webView
                if (ad != null) {
                    // A failure while destroying is reported and not rethrown, so run() does not
                    // throw from this case.
                    try {
                        ad.destroy()
                    } catch (th: Throwable) {
                        EntryClickAction.reportError(th)
                    }
                }
            }

            10 -> {
                val pipeline = target as com.google.android.exoplayer2.source.hls.k_2
                // C is set before D() is called, so D() runs with C already true.
                pipeline.C = true
                pipeline.D()
            }

            1 -> {
                val manager = target as com.google.firebase.installations.a_2
                manager.c()
            }

            24 -> {
                val view = target as PlayListView
                PlayListView.scrollToTop(view)
            }

            4 -> {
                val work = target as DelayedCommandHandler
                // Only a run that finds state 0 starts the work. It moves state to 1 first, so any
                // later run takes the else branch and starts nothing.
                if (work.state == 0) {
                    work.state = 1
                    androidx.work.Logger.get()
                    Objects.toString(work.workId)

                    val executor = work.dispatcher
                    // If startWork returns false, no timer is armed and the work is cleaned up
                    // instead.
                    if (executor.processor.startWork(work.startToken, null)) {
                        val timer = executor.workTimer
                        val token = work.workId
                        // Any earlier timer for this token is stopped before the new one is
                        // stored. This keeps at most one pending timeout per workId, and the lock
                        // keeps the two maps in step.
                        synchronized(timer.lock) {
                            androidx.work.Logger.get()
                            Objects.toString(token)
                            timer.stopTimer(token)

                            // Fires if the work does not finish within the time limit
                            val timeLimitExceededRunnable =
                                WorkTimer.TimerRunnable(timer, token)
                            timer.timerMap[token] = timeLimitExceededRunnable

                            // The work is stored as the listener for its own token. The runnable
                            // is then posted after 600000 ms, which is ten minutes.
                            timer.listeners[token] = work

                            (timer.runnableScheduler.handler as Handler).postDelayed(
                                timeLimitExceededRunnable,
                                600000L
                            )
                        }
                    } else {
                        work.cleanUp()
                    }

                } else {
                    androidx.work.Logger.get()
                    Objects.toString(work.workId)
                }
            }

            9 -> {
                val downloader = target as S3DownloadFileTask
                S3DownloadFileTask.a(downloader)
            }

            8 -> {
                val owner = target as ProcessLifecycleOwner
                ProcessLifecycleOwner.a(owner)
            }

            21 -> {
                val app = target as ro
                ro.a(app)
            }

            7 -> {
                val view = target as AndroidComposeView
                // r0 is cleared before the check, so it stays false even if the check throws.
                view.r0 = false
                // The pending event must be present (!! throws otherwise) and must be
                // ACTION_HOVER_EXIT.
                val pending = view.l0!!
                if (pending.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.B(pending)
            }

            13 -> {
                val page = GpuPagerCoordinator.DEFAULT_PAGE
                val view = target as StoryPlayerView
                // Only INVISIBLE is switched to VISIBLE; a GONE view is left as it is.
                if (view.visibility == View.INVISIBLE) {
                    view.visibility = View.VISIBLE
                }
            }

            18 -> {
                val recovery = PrivateBackup
                // Any exception here is reported and swallowed, and the callback is then not
                // invoked.
                runCatching {

                    val dir = recovery.backupDir
                    // If the backup directory does not exist, the callback is never invoked.
                    if (dir.exists()) {

                        val appCtx = recovery.appContext
                        val prefs = AppDatabases.getPreferences(appCtx)
                        val inRecovery = prefs.getBoolean2("isRecoveryPrivate", false)

                        @Suppress("UNCHECKED_CAST") val resultCallback = target as (Any?) -> Any?

                        if (inRecovery) {
                            // The flag is cleared before the attempts, so a later run takes the
                            // other branch whatever the outcome.
                            PinnedFolders.putBoolean("isRecoveryPrivate", false)

                            var i = 0
                            // This makes up to three attempts: recover(0), recover(1), recover(2).
                            // It stops at the first success. There is a 1 s sleep after each
                            // failed attempt except the last. The callback gets true even if all
                            // three fail.
                            while (i < 3 && !recovery.recover(i) && i != 2) {
                                try {
                                    Thread.sleep(1000L)
                                } catch (e: InterruptedException) {
                                    CrashReporter.getInstance().recordException(e)
                                }

                                i++
                            }

                            resultCallback.invoke(true)

                        } else {
                            val files: Array<String>? = dir.list(SixteenCharNameFilter())

                            val app = App.instance
                            val recordCount =
                                AppDatabases.getRecordDao(App.AppUtils.getAppContext()).getRecords().size

                            // A null listing counts as a mismatch. Only names that pass
                            // SixteenCharNameFilter are counted against the records.
                            if (files != null && files.size == recordCount) {
                                resultCallback.invoke(false)
                            } else {
                                // There is one attempt with index 1 and no retry, and its result
                                // does not change the true passed on.
                                recovery.recover(1)
                                resultCallback.invoke(true)
                            }
                        }
                    }
                }.exceptionOrNull()?.let { CrashReporter.getInstance().recordException(it) }
            }

            6 -> {
                val slider = target as VideoSpeedSlider
                runCatching {
                    // A missing service makes the cast throw, and runCatching swallows that.
                    // Without a vibrator the tap simply gives no feedback.
                    val vibrator =
                        slider.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                    // API 26 and up use the effect object; older versions use the plain 10 ms
                    // duration.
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
                    com.google.android.exoplayer2.H_2.a(uri)
                val player = fragment.player
                if (player != null) {
                    // This replaces the player's items with this single medium. Nothing happens if
                    // the player is null.
                    val items = ImmutableList.of(mediaItem)
                    player.I(items, false)
                }
            }

            14 -> {
                val activity = target as VideoActivity
                val flag = VideoActivity.DEFAULT_FLAG

                // This acts only while the refresh is still shown. It logs the timeout and hides
                // the spinner.
                if ((activity.requireViewBinding() as ActivityVideoBinding).swipeRefreshLayout.isRefreshing) {
                    val app = App.instance
                    LogUtils.report(App.AppUtils.getAppContext(), "video refresh timeout")
                    (activity.requireViewBinding() as ActivityVideoBinding).swipeRefreshLayout.setRefreshing(false)
                }
            }

            11 -> {
                val view = target as EraseImageView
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
                model.refresh()
            }

            15 -> {
                val activity = target as WelcomeActivity
                val flag = WelcomeActivity.INITIAL_FLAG

                val drawable: Drawable = activity.resources.getDrawable(R.drawable.bg_welcome)
                // Example: a 1000x2000 drawable on a 1080 px wide screen gives ratio 2.0 and
                // scaledHeight 2160.
                val ratio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
                val screenWidth = ScreenUtils.getScreenWidth(activity)
                val width = screenWidth.toFloat()
                val scaledHeight = ratio * width
                val imageBottom = activity.binding.imageBackground.paddingTop + scaledHeight
                val app = App.instance
                // This is the image bottom plus a 3 dp margin.
                val wallpaperOverlapPx =
                    imageBottom + DensityUtils.dpToPx(App.AppUtils.getAppContext(), 3.0f)

                // The layout changes only when that point lies above bottomView's bottom edge.
                if (wallpaperOverlapPx < activity.binding.bottomView.bottom) {
                    val constraintSet = androidx.constraintlayout.widget.b_2()
                    constraintSet.d(activity.binding.rootLayout)
                    constraintSet.c(R.id.iv_logo, 4)
                    constraintSet.f(R.id.iv_logo, 3, 3)
                    constraintSet.a(activity.binding.rootLayout)

                    val bottomView = activity.binding.bottomView
                    val params = bottomView.layoutParams as ViewGroup.MarginLayoutParams
                    // Example: overlap 2000 px, measured height 300 px, 10 dp at density 3 (30 px)
                    // gives topMargin 1670.
                    params.topMargin =
                        (wallpaperOverlapPx - activity.binding.bottomView.measuredHeight).toInt() -
                            DensityUtils.dpToPx(App.AppUtils.getAppContext(), 10.0f)
                    bottomView.layoutParams = params
                }

                val scale = width / drawable.intrinsicWidth
                // Within 15% of the drawable's own width, it is shown directly with CENTER_CROP.
                // Example: width 1000 on 1080 px gives 1.08, shown directly; on 1440 px it gives
                // 1.44 and goes to WallpaperLoadTask.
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

                    ErrorReporter.runOnUiThread { runnable.invoke() }
                }
            }

            else -> {
                val view = target as AnimatedView
                view.animator.start()
            }
        }
    }
}
