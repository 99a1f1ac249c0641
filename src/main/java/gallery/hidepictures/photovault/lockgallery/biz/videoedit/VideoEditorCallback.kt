/*
 * Holds two editor callbacks, chosen by kind. Kind 0 receives a frame Bitmap and shows it in
 * previewImage only when there is no player or the player is not playing; a null bitmap changes
 * nothing. Any other kind handles a back press. While the saving overlay is visible, the press
 * does nothing. Otherwise playback is paused and the click is tracked with whether the trim state
 * is modified. An unmodified trim finishes the activity; a modified trim tracks and opens
 * CancelEditConfirmDialog.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Bitmap
import androidx.activity.OnBackPressedCallback
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoEditorBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog
import app.imageeditor.view.ViewFactoryFunction
import app.media.query.MediaQueries

class VideoEditorCallback(val activity: VideoEditorActivity, val kind: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val bitmap = p1 as Bitmap?
                if (bitmap != null) {
                    val playbackController = activity.playerController
                    val player = playbackController.player
                    // During playback the still frame is not placed over the running video.
                    if (player == null || !player.isPlaying()) {
                        val binding: ActivityVideoEditorBinding = activity.binding
                        binding.previewImage.setImageBitmap(bitmap)
                        binding.previewImage.setVisibility(0)
                    }
                } else {
                    val i = VideoEditorActivity.requestCode
                }
            }

            else -> {
                val callback = p1 as OnBackPressedCallback
                val i = VideoEditorActivity.requestCode
                val binding: ActivityVideoEditorBinding = activity.binding
                // A back press that arrives while saving is shown neither finishes the activity
                // nor opens the dialog.
                if (binding.savingLayout.getVisibility() != 0) {
                    val playbackController = activity.playerController
                    playbackController.pause()
                    val modified = activity.getTrimState().isModified()
                    VideoEditTrack.track("video_edit_back_click", if (modified) "y" else "n")
                    if (!modified) {
                        activity.finish()
                    } else {
                        VideoEditTrack.track("video_edit_quit_show")
                        val onDismissAction = MediaQueries(13)
                        val onResult = ViewFactoryFunction(activity, 13)
                        // The dialog's result (Boolean) is tracked; its discard button closes
                        // the editor.
                        CancelEditConfirmDialog(activity, { discard -> onDismissAction(discard) }, { onResult() })
                    }
                }
            }
        }
        return Unit
    }
}
