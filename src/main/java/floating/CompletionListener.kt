package floating

import androidx.appcompat.widget.XVideoView
import app.evronex.FloatingVideoController
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState

/**
 * The floating video window's end-of-playback listener: marks the item as completed (playAt
 * clears the flag for the next item, and the prepared callbacks skip a completed item) and puts
 * the window's play state to ENDED, which shows the replay icon; the play button then rewinds
 * and replays (ClickHandler2 kind 1).
 */
internal class CompletionListener(private val controller: FloatingVideoController) : XVideoView.a {

    override fun onCompletion(view: XVideoView) {
        controller.isCompleted = true
        controller.viewModel.setPlayState(PlayState.ENDED)
    }
}
