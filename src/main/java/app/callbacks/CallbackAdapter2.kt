/*
 * Adapts a single object to several unrelated listener interfaces. Each callback casts the
 * captured `target` to the type that callback needs and then forwards to it or acts on it, so a
 * target of the wrong type fails with a ClassCastException only when that callback fires. Both
 * fields are fixed at construction, and `kind` is read only when insets are applied, where it
 * picks which target type is expected.
 */
package app.callbacks

import app.dispatch6.AdErrorType
import app.dispatch6.AdResult
import adcore.NativeAdResult
import android.app.Dialog
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.my.target.W_2
import app.dispatch4.DispatchLambda
import editor.EditorView
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.FrameGrabber
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import app.intent.InsetsHelper as InsetUtils
import labeling.LabelFailureContext
import me.selnotec.imaging.utils.ToggleListener
import nativead.NativeResultHandler
import prompts.ConfirmDialog
import share.ScreenshotDialog
import xplayer.ScreenshotFallbackTask
import xplayer.VideoPlayerView
import java.util.concurrent.CountDownLatch

// One callback object for many listener types; `kind` selects the behaviour and `target` holds the captured value.
// Left out, as the constructions pass kinds 9 (a consent-dialog result) and 17: invoke and the two
// listener-event constructors (media3/exoplayer2 analytics and player events, X_2/V_2/C_2),
// then(arg) (Firebase Remote Config's activate step over its internal b_2), onDisplayChanged
// (media3's frame-release helper), a (media3 effect q_2/H_2), l (Compose colour-space h_2) and the
// uncalled registerInputFrame (media3 effect m_2 internals), with their sides.
class CallbackAdapter2(@JvmField val target: Any?, @JvmField val kind: Int) :
    W_2.b_2,
    androidx.core.view.OnApplyWindowInsetsListener,
    ConfirmDialog.ResultListener,
    FrameGrabber.Callback,
    Continuation<Any?, Any?>,
    ToggleListener,
    OnFailureListener {

    override fun onResult(res: Boolean) {
        // Only a false result is forwarded, and the lambda then receives false; a true result does
        // nothing.
        if (!res) {
            val lambda = target as DispatchLambda
            lambda.invoke(false)
        }
    }

    /**
     * A null ad passes through the cast as null, while a non-null ad of another type throws before
     * the handler runs.
     */
    fun e(ad: AdResult?, ade: AdErrorType?) {
        (target as NativeResultHandler).handle(ad as NativeAdResult?, ade)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 8 expects a FeedbackActivity as target, and every other kind expects a Dialog.
        when (kind) {
            8 -> {
                val activity = target as FeedbackActivity
                val insetsImpl = insets
                val sysTop = insetsImpl.getInsets(7).top
                val bottom = InsetUtils.getBottomInset(insets, activity)
                val imeBottom = insetsImpl.getInsets(8).bottom
                // A positive imeBottom, for example 600, replaces the helper's bottom value; at 0
                // the helper's bottom value is used instead. Horizontal padding is set to 0 in
                // both cases.
                if (imeBottom > 0) {
                    view.setPadding(0, sysTop, 0, imeBottom)
                } else {
                    view.setPadding(0, sysTop, 0, bottom)
                }
                return insets
            }
            else -> {
                val systemBars = insets.getInsets(7)
                val content = (target as Dialog).findViewById<ViewGroup>(android.R.id.content)
                // The padding goes on the dialog's content view rather than on the view passed in;
                // if the dialog has no content view, nothing changes.
                if (content != null) {
                    content.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                }
                return insets
            }
        }
    }

    override fun onFrame(bitmap: Bitmap?) {
        val player = (target as VideoPlayerView.ControlClickListener).`this$0`
        // Returning early when the player is released or the activity is finishing keeps a
        // screenshot dialog from opening on a dying screen.
        if (player.released) return
        val activity = player.activity
        if (activity.isFinishing) return
        if (bitmap == null) {
            // no frame captured: grab it from the video file at the current position instead
            val path = player.videoPath
            val xVideoView = player.videoView
            // Without a video view the fallback grabs the frame at position 0.
            val currentPosition = if (xVideoView != null) xVideoView.getCurrentPosition().toLong() else 0L
            // An empty path ends the fallback before any thread starts.
            if (TextUtils.isEmpty(path)) return
            Thread(ScreenshotFallbackTask(player, path, currentPosition), "xplayer-screenshot-fallback").start()
        } else {
            ScreenshotDialog(activity).show(activity, bitmap)
        }
    }

    /**
     * The latch is counted down whatever the task's outcome, so a thread waiting on it is released
     * on failure as well as on success.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun onFailure(e: Exception) {
        val failure = target as LabelFailureContext
        val processor = failure.processor
        val filePath = failure.filePath
        PictureStoryManager.logError("onLabelDetectedFailed: ", e)
        // A failed label module is treated as having no labels. The waiting thread is released,
        // the skip is flagged, and the listener still gets an empty list for this file, so
        // processing can go on.
        processor.sync.latch.countDown()
        processor.status.labelSkipped = true
        PictureStoryManager.log("storydev", "download label optional module failed,ignore decode bitmap process.")
        processor.listener.onLabelsDetected(filePath, emptyList())
    }

    override fun onToggle(isOn: Boolean) {
        target as EditorView
    }


}
