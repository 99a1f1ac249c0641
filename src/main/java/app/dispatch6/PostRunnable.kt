/*
 * Runs one deferred action, picked by tag, when posted to a handler or executor, casting target to
 * whatever that branch needs. The branches cover countdown completion, a viewability check that
 * reports threshold and sustained-visibility stats, and UI touch-ups: a toast, a status bar color,
 * a refresh timeout and a snack bar. Others dismiss dialogs or start activities. The runnable
 * holds no state besides target and tag, so only the target's own fields change between runs.
 */
package app.dispatch6

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.cache.util.WindowUtils
import crash.CrashReporter
import app.deferred.PermissionResultHandler
import app.dialog.ControllerDialog
import app.dispatch.TaskRunner
import app.math.FloatComparison
import app.tasks.CountdownTask
import app.intent.ToastUtils
import app.util3.ActivityStack
import com.my.target.k_2
import com.bramerel.edit.collage.collage.CollageViewInitializer
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteProgressCallback
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListLauncher
import gallery.hidepictures.photovault.lockgallery.biz.main.MainStepAction
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryFolderFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.player.GpuPagerCoordinator
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.LogHelper
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import np.NPFog

// Tags 5 (androidx.activity ComponentActivity e_2 executor), 6 (ProcessLifecycleOwner internals),
// 7 (media3 HLS j_2), 9 (exoplayer2 source k_2) and 19 (DashMediaSource.A) are left out: nothing
// passes them.
class PostRunnable(val target: Any,
                   val tag: Int
) : Runnable {

    // Counts one finished part down; completes or fails the task once nothing is pending.
    private fun decrementTask() {
        val task = target as CountdownTask
        // The lock makes the finished check and the decrement one step, so parallel callers cannot
        // both see the same count, and a finished task is left alone. A count of 1 drops to 0 and
        // completes, while a count already at 0 drops to -1 and fails with IllegalStateException.
        synchronized(task.lock) {
            if (!task.finished) {
                val remaining = --task.pendingCount
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        task.fail(IllegalStateException())
                    } else {
                        task.complete()
                    }
                }
            }
        }
    }

    override fun run() {
        when (tag) {
            // Builds a new pool of at most one thread with no core threads and no keep-alive.
            // TaskRunner(context, 1) therefore runs off the posting thread, and that thread ends
            // once the queue is empty.
            0 -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                .execute(TaskRunner(target as Context, 1))
            1 -> {
                // Repeats the decrementTask steps inline.
                val job = target as CountdownTask
                synchronized(job.lock) {
                    if (!job.finished) {
                        val remaining = --job.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                job.fail(IllegalStateException())
                            } else {
                                job.complete()
                            }
                        }
                    }
                }
            }
            2 -> {
                val tracker = target as ViewabilityTracker
                // Seconds since tracking began, compared against the item times and durations
                // below.
                val elapsed = (SystemClock.elapsedRealtime() - tracker.startTime) / 1000.0f
                var context: Context? = null
                val visibility: Double
                // The view is held weakly. If it is gone, context stays null and the reset path
                // runs instead of reporting.
                val view = tracker.viewRef?.get() as View?
                if (view != null) {
                    visibility = k_2.a(view)
                    context = view.context
                } else {
                    visibility = 0.0
                }
                val thresholds = tracker.timedStats
                val empty = thresholds.items.isEmpty()
                val durations = tracker.progressStats
                // Nothing happens when both lists are empty.
                if (!empty || !durations.items.isEmpty()) {
                    if (context != null) {
                        val list = ArrayList<Any>()
                        // Items are ordered by time; take the ones whose time has come from the end
                        while (true) {
                            val items = thresholds.items
                            if (items.isEmpty()) {
                                break
                            }
                            val i = items.size - 1
                            if (FloatComparison.compare(items[i].time, elapsed) == 1) {
                                break
                            }
                            val item = items.removeAt(i)
                            // An item is collected when it reaches minPercent and wants visible,
                            // or falls short and wants not visible. For example, minPercent 50 at
                            // visibility 60 collects a whenVisible item. Items that are not
                            // collected are still removed.
                            val reached = item.minPercent <= visibility
                            if (reached && item.whenVisible || !reached && !item.whenVisible) {
                                list.add(item)
                            }
                        }
                        val iterator = durations.items.iterator()
                        while (iterator.hasNext()) {
                            val pending = iterator.next()
                            val visibleSince = pending.startTime
                            // Falling below minPercent restarts the clock, with -1 meaning not
                            // started.
                            if (visibility < pending.minPercent) {
                                pending.startTime = -1.0f
                                continue
                            }
                            // The first qualifying run only records the start, and later runs
                            // measure from it.
                            if (visibleSince < 0.0f) {
                                pending.startTime = elapsed
                                continue
                            }
                            // Reports once visibility has lasted duration seconds; e.g. visible
                            // since 1.0 and elapsed 3.5 reaches a 2 s duration.
                            if (FloatComparison.compare(elapsed - visibleSince, pending.duration) == -1) {
                                continue
                            }
                            // An item past its duration is removed even when shouldReport is
                            // false, so each item fires at most once.
                            if (pending.shouldReport) {
                                list.add(pending)
                            }
                            iterator.remove()
                        }
                        if (list.isNotEmpty()) {
                            // All collected items go out in a single report tagged with the
                            // threshold list's source.
                            StatReporter.instance.report(list, null, thresholds.source, 1, context)
                        }
                        // Returning here keeps the start times; only the view-gone path clears
                        // them.
                        return
                    }
                    // Without a view the visible time starts over
                    val iterator = durations.items.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().startTime = -1.0f
                    }
                }
            }
            3 -> ToastUtils.show(target as Activity, R.string.ads_custom_theme_not_found, 1, true, 12)
            4 -> decrementTask()
            8 -> {
                val activity = (target as CollageViewInitializer).activity
                WindowUtils.setStatusBarColor(activity, activity.resources.getColor(NPFog.d(2125454424)))
            }
            10 -> (target as DeleteProgressCallback).invoke(false)
            11 -> {
                val binding = target as ActivityMediaListBinding
                // Works as a timeout: it stops the refresh spinner only if loading has not already
                // stopped it, and logs that it did.
                if (binding.swipeRefreshLayout.isRefreshing) {
                    LogHelper.log("list finishLoading timeout")
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            12 -> {
                val activity = target as MediaListActivity
                // Runs only for a live activity still flagged as locking files. Clearing the flag
                // first keeps a repeated post from showing a second snack.
                if (ActivityStack.isAlive(activity) && activity.lockingFiles) {
                    activity.lockingFiles = false
                    val view = activity.window.decorView.findViewById<View>(NPFog.d(2124668898))
                    // Reuses a SnackView already in the decor view, otherwise creates a new one.
                    val snackView = if (view == null) SnackView(activity) else view as SnackView
                    val measuredHeight = (activity.requireViewBinding() as ActivityMediaListBinding).bottomBar.measuredHeight
                    val string = activity.getString(NPFog.d(2126240520))
                    // Shown for 3000 ms above the bottom bar's measured height; its action runs
                    // MediaListLauncher(activity, 0).
                    snackView.show(activity, string, measuredHeight, 3000L, { MediaListLauncher(activity, 0)() })
                }
            }
            13 -> (target as MainStepAction).invoke()
            14 -> {
                val fragment = target as StoryFolderFragment
                (fragment.requireViewBinding() as FragmentFolderSelectBinding).container.getGlobalVisibleRect(fragment.tempRect1)
            }
            // Moves to the UI thread before running the coordinator's task 12.
            15 -> ThreadUtils.runOnUiThread(TaskRunner(target as GpuPagerCoordinator, 12))
            16 -> {
                val request = target as PermissionDialogHelper
                val context = request.activity
                val sources = request.primaryItem.path
                val intent = Intent(context, GuideDirectoryOpenActivity::class.java)
                // The guide activity receives the primary item's path under the sources_directory
                // extra.
                intent.putExtra("sources_directory", sources)
                context.startActivity(intent)
            }
            17 -> {
                val progress = target as ProgressDialog3
                val dialog = progress.dialog
                if (dialog != null) {
                    val activity = progress.activity
                    // Dismisses only while the activity is alive and the dialog is showing, and
                    // any exception from dismiss is printed rather than thrown.
                    if (!activity.isDestroyed && !activity.isFinishing && dialog.isShowing) {
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            20 -> {
                val dialog = target as ControllerDialog
                // Allowing state loss lets dismissal proceed after state is saved, and any failure
                // goes to CrashReporter instead of crashing.
                runCatching { dialog.dismissAllowingStateLoss() }.exceptionOrNull()?.let {
                    CrashReporter.getInstance().recordException(it)
                }
            }
            else -> (target as PermissionResultHandler).invoke(false, true)
        }
    }
}
