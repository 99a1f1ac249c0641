/*
 * Handles clicks for two screens, chosen by the action code. Code 0 starts a save in the video
 * editor, and any other value handles an option in the edit entry dialog. The target is cast to
 * the matching type, so a mismatched target and action throws a ClassCastException. A save sets
 * the same saving flag and start time that SaveResultCallback resets on failure.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class VideoEditClickListener(val target: Any, val action: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (action) {
            // Save button of the editor
            0 -> {
                val activity = target as VideoEditorActivity
                // Ignores the click while busy or while a save is running, so repeated taps start
                // only one save.
                if (!activity.isBusy() && !activity.isSaving) {
                    val state = activity.viewModel.editState.value
                    if (state != null) {
                        val trimRange = state.range
                        val path = activity.videoPath
                        if (path != null) {
                            // Set before the coroutine launches, so clicks that arrive while it
                            // runs are already blocked.
                            activity.isSaving = true
                            VideoEditTrack.track("video_edit_save_click")
                            activity.saveStartTime = SystemClock.elapsedRealtime()
                            activity.savedEditParams = activity.viewModel.currentEditParams()
                            activity.playerController.pause()
                            // The save runs in the activity's lifecycle scope, so it is cancelled
                            // if the activity is destroyed.
                            activity.lifecycleScope.launch {
                                trySaveWithStorageGuard(activity, path, trimRange)
                            }
                        }
                    }
                }
            }
            // An edit method option of the entry dialog
            else -> {
                val it = target as VideoEditEntryDialog
                val source = it.trackSource
                VideoEditTrack.track("video_edit_method_click", source.code, if (it.isPrivate) "private" else "normal", "2")
                // The dialog is dismissed first, then its listener runs, then the second method's
                // action.
                it.dismiss()
                it.listener.invoke()
                it.resources.invoke()
            }
        }
    }
}
