package app.dispatch6

import gallery.hidepictures.photovault.lockgallery.biz.helper.DeferredAction
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import bus.EventHub
import com.lanbetec.photoeditor.view.ApplyResultCallback
import com.bramerel.edit.collage.collage.CollagePagerAdapter
import com.bramerel.edit.neweditor.FloatUpdateListener
import crash.CrashReporter
import androidx.fragment.app.DialogFragment
import events.MediumUnlockEvent
import gallery.hidepictures.photovault.lockgallery.biz.DeleteProgressCallback
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import listeners.FileOperationListener
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView
import kotlin.jvm.internal.Ref
import logging.Logger
import app.math.FloatComparison as FloatCompare
import panel.SlidePanel

/**
 * Same dispatch scheme: taskType picks the branch, target must match its cast, and any unlisted
 * type is treated as a Toolbar.
 * Types 2 (a sliding panel listener's this$0), 3, 9 and 17 (media3 HLS j_2.a_2, exoplayer2
 * source k_2 and DashMediaSource internals) and 4 (WorkManager CoroutineWorker internals) are
 * left out: nothing passes them. So is type 25 (the media3 UI controls layout manager's
 * size-change update over playerui.ControlsLayoutHelper).
 */
class MiscTaskRunnable(val target: Any, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val tracker = target as ViewabilityTracker
                // Seconds since startTime as a float. Example: started at 1000 ms, now 4500 ms,
                // gives 3.5.
                val elapsed = (SystemClock.elapsedRealtime() - tracker.startTime) / 1000.0f
                val viewRef = tracker.viewRef
                var context: Context? = null
                val view = viewRef?.get() as View?
                val viewability: Double
                if (view != null) {
                    viewability = com.my.target.k_2.a(view)
                    context = view.context
                } else {
                    viewability = 0.0
                }
                val timedStats = tracker.timedStats
                val progressStats = tracker.progressStats
                // With nothing pending, return before any timer state is touched.
                if (timedStats.items.isEmpty() && progressStats.items.isEmpty()) {
                    return
                }
                if (context != null) {
                    val list = ArrayList<Any>()
                    val items = timedStats.items
                    // Timed stats are ordered so that the next due one is last
                    while (items.isNotEmpty()) {
                        val last = items.size - 1
                        // Stops at the first stat that is not yet due. Due stats are removed
                        // whether or not they end up reported.
                        if (FloatCompare.compare(items[last].time, elapsed) == 1) {
                            break
                        }
                        val stat = items.removeAt(last)
                        val visible = stat.minPercent <= viewability
                        // Reported only when visibility matches whenVisible. Example: minPercent
                        // 50 and viewability 30 count as not visible, so it is reported only if
                        // whenVisible is false.
                        if (visible && stat.whenVisible || !visible && !stat.whenVisible) {
                            list.add(stat)
                        }
                    }
                    val iterator = progressStats.items.iterator()
                    while (iterator.hasNext()) {
                        val stat = iterator.next()
                        val start = stat.startTime
                        // Falling below minPercent resets the timer, so the duration must be met
                        // in one unbroken visible stretch.
                        if (viewability < stat.minPercent) {
                            stat.startTime = -1.0f
                            continue
                        }
                        // A negative start means not started. The first visible tick starts it,
                        // and completion is checked on later ticks.
                        if (start < 0.0f) {
                            stat.startTime = elapsed
                            continue
                        }
                        // Not done while elapsed minus start is under duration. Example: start 2.0
                        // and duration 2.0 complete at elapsed 4.0.
                        if (FloatCompare.compare(elapsed - start, stat.duration) == -1) {
                            continue
                        }
                        if (stat.shouldReport) {
                            list.add(stat)
                        }
                        // Completed stats are removed even when shouldReport is false, so each one
                        // fires at most once.
                        iterator.remove()
                    }
                    if (list.isNotEmpty()) {
                        // All stats due on this tick go out in one report call.
                        StatReporter.instance.report(list, null, timedStats.source, 1, context)
                    }
                    return
                }
                // Without a context, every progress timer restarts. Timed stats are left
                // untouched.
                for (stat in progressStats.items) {
                    stat.startTime = -1.0f
                }
                return
            }
            1 -> (target as SlidePanel).updateLayout()
            5 -> {
                val dialog = target as DialogFragment
                // An exception from the state-loss dismissal is recorded instead of propagating
                // out of run().
                val result = runCatching { dialog.dismissAllowingStateLoss() }
                val error = result.exceptionOrNull()
                if (error != null) {
                    CrashReporter.getInstance().recordException(error)
                }
                return
            }
            6 -> (target as DeferredAction).invoke()
            7 -> {
                // Kind 7 (DrawingController's changed flag) is dropped: DrawingController exists nowhere
                // and nothing constructs kind 7 (README).
                return
            }
            8 -> {
                val helper = target as CollagePagerAdapter
                // Both heights must be positive before anything is resized. Example: 300 and 420
                // set both views to 420; a zero leaves them unchanged.
                helper.pageWidth = helper.layout2.findViewById<View>(2131362340)!!.measuredHeight
                Logger.debug("layout2measuredHeight = " + helper.pageWidth)
                val firstHeight = helper.pageHeight
                if (firstHeight > 0) {
                    val secondHeight = helper.pageWidth
                    if (secondHeight > 0) {
                        helper.pageOffset = Math.max(firstHeight, secondHeight)
                        helper.layout1.findViewById<View>(2131362340)!!.layoutParams.height = helper.pageOffset
                        helper.layout2.findViewById<View>(2131362340)!!.layoutParams.height = helper.pageOffset
                        helper.layout1.findViewById<View>(2131362340)!!.requestLayout()
                        helper.layout2.findViewById<View>(2131362340)!!.requestLayout()
                    }
                }
                return
            }
            10 -> (target as DeleteProgressCallback).invoke(false)
            11 -> {
                // The referenced dialog may be null, and then nothing is hidden.
                val dialog = (target as Ref.ObjectRef<*>).element as ProgressDialog2?
                dialog?.hide()
                return
            }
            12 -> {
                val mainActivity = target as MainActivity
                mainActivity.refreshData()
                MainActivity.refreshData(mainActivity, false, false, 27)
                return
            }
            // Kind 13 (BaseActivity.loadingDialog dismiss) is dropped: the mvi BaseActivity has no loading
            // dialog and nothing constructs kind 13 (README).
            13 -> return
            14 -> {
                val photoFragment = target as PhotoFragment
                val path = photoFragment.mediaPath
                // A null path loads nothing. Otherwise the gif check chooses between loadGif and
                // loadImage.
                if (path != null) {
                    if (path.endsWith("gif", true)) {
                        photoFragment.loadGif()
                    } else {
                        photoFragment.loadImage()
                    }
                }
                return
            }
            // The recycle-bin restore finished with at least one item restored (TaskDispatchRunnable).
            15 -> (target as FileOperationListener).onSuccess()
            // The played file's record is gone (MiscActionDispatcher kind 1): the lists clear its unlock mark.
            16 -> EventHub.getDefault().post(MediumUnlockEvent(null, target as String))
            18 -> com.inmobi.media.A0_2.a(target as com.inmobi.media.A0_2)
            19 -> com.inmobi.media.W1_2.a(target as com.inmobi.media.W1_2)
            20 -> {
                val floatDataView = target as FloatDataView
                val listener = FloatUpdateListener(floatDataView, 1)
                val animator = floatDataView.animator
                // The listener is added before start, so it receives every update of the run.
                animator.addUpdateListener(listener)
                animator.start()
                return
            }
            21 -> ToastUtils.showToastResWithOffset(target as Activity, 2131887858, null)
            // A null target skips the callback.
            22 -> (target as ((Long) -> Any?)?)?.invoke(0L)
            23 -> (target as ApplyResultCallback).invoke(true, null)
            24 -> {
                val editText = target as EditText
                val insets = androidx.core.view.ViewCompat.getRootWindowInsets(editText)
                // 8 is the IME insets type: show the keyboard unless it is already visible
                if (insets == null || !insets.isVisible(8)) {
                    val controller = androidx.core.view.ViewCompat.getWindowInsetsController(editText)
                    // A null controller means no keyboard request is made.
                    controller?.show(8)
                }
                return
            }
            else -> {
                // The served Toolbar.collapseActionView(): with no expanded action view, nothing
                // is collapsed.
                (target as Toolbar).collapseActionView()
            }
        }
    }
}

/**
 * The animator kind 20 runs: the label's fade-out, the same one its twin SwitchRunnable kind 16
 * (FloatDataView.tickAction, the delayed hide) starts.
 */
internal val FloatDataView.animator: android.animation.ValueAnimator get() = fadeOutAnimator
