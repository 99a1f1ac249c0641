/*
 * Maps each SaveState the editor emits onto its saving UI. Idle and Error hide the saving overlay
 * and restore the edit controls. Saving shows the overlay with its progress animation. Success
 * tracks the outcome and its duration, then plays the success animation. Success also runs
 * saveStateChanged on Dispatchers.IO in GlobalScope, which is not tied to the activity's
 * lifecycle. The handler shares state with the activity: Idle and Error clear isSaving, while
 * Success and Error reset saveStartTime to 0.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import android.os.SystemClock
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoEditorBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker
import java.io.File
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoEditStateObserver(val activity: VideoEditorActivity) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val state = p1 as SaveState
        val i = VideoEditorActivity.requestCode
        if (state == SaveState.Idle) {
            val binding: ActivityVideoEditorBinding = activity.binding
            binding.savingLayout.setVisibility(8)
            binding.savingAnimation.cancelAnimation()
            binding.editControls.setVisibility(0)
            activity.isSaving = false
        } else if (state == SaveState.Saving) {
            val binding: ActivityVideoEditorBinding = activity.binding
            binding.savingLayout.setVisibility(0)
            binding.savingProgressLayout.setVisibility(0)
            binding.saveSuccessLayout.setVisibility(8)
            binding.editControls.setVisibility(8)
            binding.savingAnimation.playAnimation()
        } else if (state is SaveState.Success) {
            val entryShown = activity.entryDialogShown
            val source = activity.trackSource
            VideoEditTrack.track("video_edit_save_ok", if (entryShown) "y" else "n", source.code)
            // A saveStartTime of 0 means no start was recorded, so no time event is sent.
            // Resetting it afterwards keeps a repeated Success from tracking a second time.
            if (activity.saveStartTime > 0L) {
                // Elapsed milliseconds are rounded up to whole seconds: 1500 ms gives (1500 + 999)
                // / 1000 = 2. A result of 0 is reported as 1.
                val elapsed = ((SystemClock.elapsedRealtime() - activity.saveStartTime + 999) / 1000).toInt()
                VideoEditTrack.track("video_edit_save_time", (if (elapsed < 1) 1 else elapsed).toString())
                activity.saveStartTime = 0L
            }
            val binding: ActivityVideoEditorBinding = activity.binding
            binding.savingAnimation.cancelAnimation()
            binding.savingProgressLayout.setVisibility(8)
            binding.saveSuccessLayout.setVisibility(0)
            // Milliseconds are truncated to seconds, so 61 500 ms gives 61. Negative values become
            // 0; for example, -2000 ms gives -2, which is clamped to 0.
            val durationSeconds = (state.durationMs / 1000L).toInt()
            val clampedSeconds = if (durationSeconds < 0) 0 else durationSeconds
            val isPrivate = activity.isPrivate
            val videoPath = activity.videoPath
            // The coroutine receives the raw state.outputPath through state. The path shown
            // afterwards may be renamed below.
            GlobalScope.launch(Dispatchers.IO) { saveStateChanged(isPrivate, activity, videoPath, state, clampedSeconds) }
            var outputPath = state.outputPath
            // For a private video, the path handed to SaveDoneListener keeps the same directory,
            // but the file name goes through MediaTypeChecker.toPrivateName.
            if (isPrivate) {
                val file = File(outputPath)
                outputPath = File(file.parent, MediaTypeChecker.toPrivateName(file.name)).absolutePath
            }
            // Listeners from an earlier success are removed first, so only the listener holding
            // the current path is attached.
            binding.successAnimation.removeAllAnimatorListeners()
            val saveDoneListener = SaveDoneListener(activity, outputPath)
            binding.successAnimation.addAnimatorListener(saveDoneListener)
            binding.successAnimation.playAnimation()
        } else {
            // Error is the only case left here; any other SaveState subtype throws.
            if (state !is SaveState.Error) {
                throw NoWhenBranchMatchedException()
            }
            VideoEditTrack.track("video_edit_save_fail", "other")
            activity.saveStartTime = 0L
            activity.isSaving = false
            val binding: ActivityVideoEditorBinding = activity.binding
            binding.savingLayout.setVisibility(8)
            binding.editControls.setVisibility(0)
            binding.savingAnimation.cancelAnimation()
            ActivityUtils.showErrorToast(activity, 2131887373)
        }
        return Unit
    }
}
