package callbacks

import actions.PendingAction
import android.util.Log
import android.view.Display
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.u_2
import androidx.media3.common.x_2
import androidx.media3.exoplayer.Q_2
import com.ga.editor.basecommon.mvpvm.BaseMvpvmActivity
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.google.firebase.messaging.FirebaseMessaging
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import handlers.ResultHandler
import label.LabelDetectTask
import result.BooleanResultListener
import app.intent.InsetsHelper
import X8.G_2
import X8.K_2
import y8.q
import y8.z_2
import java.io.File

/**
 * Shared callback object; [kind] selects which behaviour applies when one
 * interface method serves several owners.
 */
public final class ActivityResultCallback(val target: Any, val kind: Int) : com.google.common.base.Function<Any?, Any?>, com.my.target.v_2.a_2, s7.f_2, s7.d_2, s7.g_2, z0.i_2.a_2, m.b_2, OnApplyWindowInsetsListener, BooleanResultListener, s7.e_2, s7.b_2 {
    /**
     * Stops tracking when the view is gone or has been moved under a different parent than the
     * tracked root.
     */
    override fun a(visible: Boolean) {
        val tracker = target as com.my.target.k_2
        var view: com.my.target.v_2? = null
        if (tracker.i != null) {
            view = tracker.i.get() as com.my.target.v_2?
        }
        if (view == null) {
            Bd.b_2.j("ViewabilityTracker", "help view is null")
            tracker.i = null
            return
        }
        val parent = view.parent
        val viewParent = (if (tracker.h == null) null else tracker.h.get()) as View?
        if (parent == null || parent !== viewParent) {
            Bd.b_2.j("ViewabilityTracker", "onStateChanged viewParent is null or not equals to rootView")
            view.setStateChangedListener(null)
            // Clears the weak reference before dropping it so the stale view cannot be reached
            // again.
            tracker.i.clear()
            tracker.i = null
            return
        }
        Bd.b_2.j("ViewabilityTracker", "onViewVisibilityChanged = $visible")
        val bannerAdInfo = tracker.e
        val scheduler = tracker.b
        // Becoming visible only schedules when tracker.f is set; becoming hidden always cancels
        // and reports zero visibility.
        if (visible) {
            tracker.c()
            if (tracker.f) {
                scheduler.a(bannerAdInfo)
                return
            }
            return
        }
        scheduler.f(bannerAdInfo)
        tracker.b(false, 0.0f, viewParent)
    }

    override fun apply(obj: Any?): Any? {
        val holder = obj as ColumnsHolder
        val objs = target as ColumnsListener
        objs.javaClass
        return holder
    }

    /**
     * Frame interval is nanoseconds per refresh, e.g. 60 Hz gives 16666666 ns, and the second
     * value is 80% of that, 13333333 ns.
     */
    fun updateFrameInterval(display: Display?) {
        val frameHelper = target as z6.h_2
        if (display != null) {
            frameHelper.k = (1.0E9 / display.refreshRate).toLong()
            frameHelper.l = frameHelper.k * 80 / 100
            return
        }
        y6.k_2.i()
        // With no display both values fall back to the same sentinel.
        frameHelper.k = -9223372036854775807L
        frameHelper.l = -9223372036854775807L
    }

    override fun c(obj: Any?): s7.h_2<*> {
        val remoteConfig = target as a9.f_2
        val activatedTask: s7.h_2<com.google.firebase.remoteconfig.internal.b_2> = remoteConfig.d.b()
        val fetchedTask: s7.h_2<com.google.firebase.remoteconfig.internal.b_2> = remoteConfig.e.b()
        // Waits for both the activated and fetched tasks before the continuation runs on
        // remoteConfig.c.
        val combined = s7.k_2.g(activatedTask, fetchedTask)
        val continuation = a9.e_2(remoteConfig, activatedTask, fetchedTask, 0)
        return combined.j(remoteConfig.c, continuation)
    }

    override fun onResult(value: Boolean) {
        if (value) {
            val action = target as PendingAction
            action.execute()
        }
    }

    override fun invoke(obj: Any?) {
        val listener = obj as x_2.b_2
        // Kind 5 forwards the value from the Q_2 target; any other kind forwards the target
        // itself.
        when (kind) {
            5 -> listener.D((target as Q_2).j())
            else -> listener.T(target as u_2)
        }
    }

    override fun o(obj: Any?) {
        val result = obj as m.a_2
        // Touching the static field keeps the class initialised before use.
        val i = BaseMvpvmActivity.DEFAULT_FLAG
        val activity = target as BaseMvpvmActivity
        try {
            // Handlers are popped in last-in order; an empty stack throws and the result is
            // ignored.
            val handler = activity.resultHandlers.pop() as ResultHandler
            result.a
            handler.handle()
        } catch (e4: Exception) {
        }
    }

    override fun onComplete(task: s7.h_2<*>?) {
        (target as K_2.a_2).b.d(null)
    }

    override fun onFailure(exc: Exception) {
        val request = target as LabelDetectTask
        val processor = request.processor
        val filePath = request.filePath
        PictureStoryManager.logException("onLabelDetectedFailed: ", exc)
        // Counts the latch down first so waiters are released even though detection failed.
        processor.detection.latch.countDown()
        processor.state.failed = true
        PictureStoryManager.logMessage("jdoe", "download label optional module failed,ignore decode bitmap process.")
        // Reports an empty label list rather than an error, so callers always get a callback for
        // the file.
        processor.listener.onLabelsDetected(filePath, emptyList())
    }

    override fun onSuccess(obj: Any?) {
        val firebaseMessaging = target as FirebaseMessaging
        val subscriber = obj as G_2
        // Only triggers a sync when the check on f passes, a token-like value exists and no sync
        // is already running.
        if (firebaseMessaging.f.b() && subscriber.h.a() != null) {
            // The running flag is read under the subscriber's lock because it is changed from
            // other threads.
            val syncRunning = synchronized(subscriber) { subscriber.g }
            if (!syncRunning) {
                subscriber.h(0L)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kinds 8 and 9 keep horizontal padding and pad for the system bars; other kinds zero the
        // sides and let the keyboard inset win over the bottom bar inset.
        when (kind) {
            8 -> {
                // Touching the companion keeps the class initialised before use.
                BaseActivity.NO_FLAGS
                val currentInsets = insets
                val top = currentInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val baseActivity = target as BaseActivity<*>
                view.setPadding(view.paddingLeft, top, view.paddingRight, InsetsHelper.getBottomInset(currentInsets, baseActivity))
            }
            9 -> {
                CleanNotRubbishActivity.INITIAL_FLAG
                val currentInsets = insets
                val top = currentInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val cleanNotRubbishActivity = target as CleanNotRubbishActivity
                view.setPadding(view.paddingLeft, top, view.paddingRight, InsetsHelper.getBottomInset(currentInsets, cleanNotRubbishActivity))
            }
            else -> {
                FeedbackActivity.DEFAULT_FROM
                val feedbackActivity = target as FeedbackActivity
                val i = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val bottomInset = InsetsHelper.getBottomInset(insets, feedbackActivity)
                val imeBottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // A visible keyboard reports a positive IME bottom inset, which already covers the
                // navigation bar area.
                if (imeBottomInset > 0) {
                    view.setPadding(0, i, 0, imeBottomInset)
                    return insets
                } else {
                    view.setPadding(0, i, 0, bottomInset)
                    return insets
                }
            }
        }
        return insets
    }

    override fun then(task: s7.h_2<*>?): Any {
        (target as z_2).javaClass
        // A successful task yields a report whose file is deleted; the result is true even when
        // deletion fails.
        if (task!!.p()) {
            val report = task.l() as q
            report.javaClass
            Log.isLoggable("FirebaseCrashlytics", 3)
            val file: File = report.b()
            if (file.delete()) {
                file.path
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                file.path
            }
            return true
        }
        // On failure the task's exception is read and false is returned.
        task.k()
        return false
    }
}
