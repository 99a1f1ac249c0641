package app.callbacks

import app.callbacks4.PlayerListener as AnalyticsCallbacks
import app.dispatch6.AdErrorType
import app.dispatch6.AdResult
import adcore.NativeAdResult
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.text.TextUtils
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.Assertions
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.google.android.exoplayer2.X_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.my.target.W_2
import com.google.android.exoplayer2.decoder.DecoderCounters
import app.dispatch4.DispatchLambda
import display.RefreshRateListener
import editor.EditorView
import app.exo.util.ExoListenerSet
import exoutil.ExoLog
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.FrameGrabber
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import androidx.media3.common.util.GlUtil
import androidx.media3.common.GlTextureInfo
import app.intent.InsetsHelper as InsetUtils
import labeling.LabelFailureContext
import me.selnotec.imaging.utils.ToggleListener
import androidx.media3.exoplayer.analytics.AnalyticsListener as MediaAnalyticsListener
import androidx.media3.common.util.ListenerSet as Media3ListenerSet
import nativead.NativeResultHandler
import prompts.ConfirmDialog
import remoteconfig.ConfigMergeContinuation
import app.playback.PlaybackTask
import share.ScreenshotDialog
import video.FrameReleaseHelper
import xplayer.ScreenshotFallbackTask
import xplayer.VideoPlayerView
import java.util.concurrent.CountDownLatch

// One callback object for many listener types; `kind` selects the behaviour and `target` holds the captured value.
class CallbackAdapter2(@JvmField val target: Any?, @JvmField val kind: Int) :
    ExoListenerSet.Event<Any>,
    W_2.b_2,
    SuccessContinuation<Any?, Any?>,
    androidx.compose.ui.graphics.colorspace.h_2,
    Media3ListenerSet.IterationFinishedEvent<Any>,
    androidx.core.view.OnApplyWindowInsetsListener,
    ConfirmDialog.ResultListener,
    FrameGrabber.Callback,
    androidx.media3.effect.q_2.a_2,
    Media3ListenerSet.Event<Any>,
    Continuation<Any?, Any?>,
    RefreshRateListener,
    ToggleListener,
    OnFailureListener {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> (p1 as AnalyticsCallbacks).onDecoderDisabled(target as AnalyticsCallbacks.EventTime?)
            7 -> (p1 as X_2.c_2).D((target as com.google.android.exoplayer2.V_2).n)
            else -> p1 as MediaAnalyticsListener
        }
    }

    /**
     * Only a negative result reaches the lambda. A positive one is ignored.
     */
    override fun onResult(res: Boolean) {
        if (!res) {
            val lambda = target as DispatchLambda
            lambda.invoke(false)
        }
    }

    /**
     * The incoming value is ignored. Both config tasks are read once here, so the merge
     * continuation sees the same two instances that were combined.
     */
    override fun then(arg: Any?): Task<Any?> {
        val unused = arg as Void?
        val task = target as PlaybackTask
        val firebaseConfigFuture: Task<com.google.firebase.remoteconfig.internal.b_2> = task.fetchedConfigs.get()
        val keyValuesFuture: Task<com.google.firebase.remoteconfig.internal.b_2> = task.activeConfigs.get()
        // The merge runs on the task's own executor, not the thread that completed the combined
        // task.
        return Tasks.whenAllComplete(firebaseConfigFuture, keyValuesFuture).continueWithTask(
            task.executor,
            ConfigMergeContinuation(task, firebaseConfigFuture, keyValuesFuture)
        )
    }

    override fun e(ad: AdResult?, ade: AdErrorType?) {
        (target as NativeResultHandler).handle(ad as NativeAdResult?, ade)
    }

    override fun invoke(listener: Any, flags: androidx.media3.common.FlagSet) {
        val eventListener = listener as androidx.media3.common.Player.Listener
        val player = target as androidx.media3.exoplayer.C_2
        // The raw flags are wrapped into an events object before they reach the listener.
        eventListener.onEvents(player.f, androidx.media3.common.Player.Events(flags))
    }

    override fun onDisplayChanged(display: Display?) {
        val recorder = target as FrameReleaseHelper
        if (display != null) {
            // At 60 Hz this is 1e9 / 60 = 16,666,666 ns after truncation. The offset below is then
            // 13,333,332 ns, because multiplying before dividing keeps integer precision.
            val intervalNs = (1_000_000_000.0 / display.refreshRate).toLong()
            recorder.vsyncDurationNs = intervalNs
            // offset is 80% of the vsync period
            recorder.vsyncOffsetNs = intervalNs * 80L / 100L
        } else {
            ExoLog.warn()
            // Without a display, both values go back to the unset-time marker.
            recorder.vsyncDurationNs = -9223372036854775807L
            recorder.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            8 -> {
                val activity = target as FeedbackActivity
                val insetsImpl = insets
                val sysTop = insetsImpl.getInsets(7).top
                val bottom = InsetUtils.getBottomInset(insets, activity)
                val imeBottom = insetsImpl.getInsets(8).bottom
                // A positive imeBottom replaces the regular bottom inset, so content stays above
                // it. Left and right padding are always reset to 0.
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
                // A dialog without a content view keeps its current padding.
                if (content != null) {
                    content.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                }
                return insets
            }
        }
    }

    override fun onFrame(bitmap: Bitmap?) {
        val player = (target as VideoPlayerView.ControlClickListener).`this$0`
        // Frames that arrive after release or while the activity finishes are dropped, so no
        // dialog is shown on a dead window.
        if (player.released) return
        val activity = player.activity
        if (activity.isFinishing) return
        if (bitmap == null) {
            // no frame captured: grab it from the video file at the current position instead
            val path = player.videoPath
            val xVideoView = player.videoView
            // With no video view, the fallback grabs from position 0.
            val currentPosition = if (xVideoView != null) xVideoView.getCurrentPosition().toLong() else 0L
            if (TextUtils.isEmpty(path)) return
            // The file grab runs on its own named thread and is skipped when the path is empty.
            Thread(ScreenshotFallbackTask(player, path, currentPosition), "xplayer-screenshot-fallback").start()
        } else {
            ScreenshotDialog(activity).show(activity, bitmap)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun onFailure(e: Exception) {
        val failure = target as LabelFailureContext
        val processor = failure.processor
        val filePath = failure.filePath
        PictureStoryManager.logError("onLabelDetectedFailed: ", e)
        // The latch is released and the listener still gets an empty label list, so processing
        // goes on without labels.
        processor.sync.latch.countDown()
        processor.status.labelSkipped = true
        PictureStoryManager.log("storydev", "download label optional module failed,ignore decode bitmap process.")
        processor.listener.onLabelsDetected(filePath, emptyList())
    }

    override fun a(exc: VideoFrameProcessingException?) {
        (target as androidx.media3.common.H_2.b_2).a(exc)
    }

    override fun l(operand: Double): Double {
        return (target as ColorSpace.Rgb).eotf.applyAsDouble(operand)
    }

    override fun onToggle(isOn: Boolean) {
        target as EditorView
    }

    fun registerInputFrame(texture: GlTextureInfo?, frameInfo: androidx.media3.common.q_2, presentationTimeUs: Long) {
        val glProcessor = target as androidx.media3.effect.m_2
        // o must be set and s must be false. Otherwise these checks fail before any frame is
        // queued.
        Assertions.checkNotNull(glProcessor.o)
        Assertions.checkState(!glProcessor.s)
        GlUtil.checkGlError()
        // Frame info is queued and the texture is stored under frameInfo.a before either branch
        // below reads them.
        glProcessor.l.add(androidx.media3.effect.m_2.d_2(frameInfo, presentationTimeUs))
        glProcessor.m.put(frameInfo.a, androidx.media3.effect.m_2.e_2(texture, presentationTimeUs))
        // Only the first frame calls o.g and sets q. Every later frame goes through
        // glProcessor.a().
        if (!glProcessor.q) {
            with(glProcessor.o) {
                g(3, glProcessor.h, androidx.media3.common.o_2(glProcessor.b, frameInfo.c, frameInfo.d, 1.0f, 0L))
            }
            glProcessor.q = true
        } else {
            glProcessor.a()
        }
    }

    /**
     * Only the event time is kept, under kind 0. The decoder counters are dropped.
     */
    constructor(eventTime: AnalyticsCallbacks.EventTime?, counters: DecoderCounters?) : this(eventTime, 0)
    /**
     * Only the value is kept, under kind 14. The event time and timeMs are dropped.
     */
    constructor(eventTime: MediaAnalyticsListener.EventTime?, value: Any?, timeMs: Long) : this(value, 14)
}
