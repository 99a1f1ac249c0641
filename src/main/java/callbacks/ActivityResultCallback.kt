/*
 * One callback object serves several listener interfaces. Each method casts target to the type
 * that method expects, so a target of the wrong type fails with ClassCastException. Only the
 * window-insets method reads kind, to choose which activity's padding rule applies. The other
 * methods handle a visibility change, pass a value through unchanged, run a pending action on
 * true, pop a result handler, and report a failed label detection.
 */
package callbacks

import actions.PendingAction
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.ga.editor.basecommon.mvpvm.BaseMvpvmActivity
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import handlers.ResultHandler
import label.LabelDetectTask
import result.BooleanResultListener
import app.intent.InsetsHelper

/**
 * Shared callback object; [kind] selects which behaviour applies when one
 * interface method serves several owners.
 * Dropped (nothing constructs this class): the Play services Tasks continuation/listener sides
 * over Firebase Remote Config, Messaging and Crashlytics internals, the media3 ListenerSet event
 * side and the media3 frame-rate helper (updateFrameInterval).
 */
public final class ActivityResultCallback(val target: Any, val kind: Int) : com.google.common.base.Function<Any?, Any?>, com.my.target.v_2.a_2, m.b_2, OnApplyWindowInsetsListener, BooleanResultListener, com.google.android.gms.tasks.OnFailureListener {
    override fun a(visible: Boolean) {
        val tracker = target as com.my.target.k_2
        var view: com.my.target.v_2? = null
        if (tracker.i != null) {
            view = tracker.i.get() as com.my.target.v_2?
        }
        // When no view can be read through i, i is set to null so that later calls also return
        // here.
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
            tracker.i.clear()
            tracker.i = null
            return
        }
        Bd.b_2.j("ViewabilityTracker", "onViewVisibilityChanged = $visible")
        val bannerAdInfo = tracker.e
        val scheduler = tracker.b
        // When visible, c() always runs, and b.a(bannerAdInfo) follows only when f is set. When
        // hidden, b.f(bannerAdInfo) runs and then b(false, 0.0f, parent).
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

    /**
     * Returns its argument unchanged. The casts only check the types of the argument and the
     * target, and a null argument also fails its cast.
     */
    override fun apply(obj: Any?): Any? {
        val holder = obj as ColumnsHolder
        val objs = target as ColumnsListener
        objs.javaClass
        return holder
    }

    override fun onResult(value: Boolean) {
        // A false result does nothing, so the action runs only on true.
        if (value) {
            val action = target as PendingAction
            action.execute()
        }
    }

    override fun o(obj: Any?) {
        val result = obj as m.a_2
        // Touching the static field keeps the class initialised before use.
        val i = BaseMvpvmActivity.DEFAULT_FLAG
        val activity = target as BaseMvpvmActivity
        // Any exception from the pop, the cast or handle() is caught and ignored, so a missing
        // handler ends the call quietly.
        try {
            val handler = activity.resultHandlers.pop() as ResultHandler
            result.a
            handler.handle()
        } catch (e4: Exception) {
        }
    }

    override fun onFailure(exc: Exception) {
        val request = target as LabelDetectTask
        val processor = request.processor
        val filePath = request.filePath
        PictureStoryManager.logException("onLabelDetectedFailed: ", exc)
        // Counting down the latch releases anything waiting on the detection. The listener then
        // gets an empty list for the file, so callers see no labels rather than an error.
        processor.detection.latch.countDown()
        processor.state.failed = true
        PictureStoryManager.logMessage("jdoe", "download label optional module failed,ignore decode bitmap process.")
        processor.listener.onLabelsDetected(filePath, emptyList())
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kinds 8 and 9 keep the view's left and right padding, set the top to the system-bar top,
        // and set the bottom to the helper's bottom inset. Any other kind zeroes the sides.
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
                // A visible keyboard takes priority over the normal bottom inset. With an IME
                // bottom of 720 and a helper inset of 48, the bottom padding becomes 720; with an
                // IME bottom of 0, it becomes 48.
                if (imeBottomInset > 0) {
                    view.setPadding(0, i, 0, imeBottomInset)
                    return insets
                } else {
                    view.setPadding(0, i, 0, bottomInset)
                    return insets
                }
            }
        }
        // Insets are returned as received, not consumed.
        return insets
    }
}
