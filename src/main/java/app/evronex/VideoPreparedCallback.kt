/*
 * Starts floating-window playback once the player reports it is prepared. It applies the
 * controller's speed, the mute state and an optional resume position, then posts a follow-up task
 * to the video view.
 */
package app.evronex

import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding
import app.dispatch.TaskRunner
import mediaplayer.MediaPlayerInterface

internal class VideoPreparedCallback(
    private val controller: FloatingVideoController,
    private val binding: FloatingVideoWindowBinding,
    private val seekPosition: Int,
) : MediaPlayerInterface.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayerInterface) {
        // Setting isStarted makes any later prepare call a no-op, and a video already marked
        // completed is never restarted.
        if (controller.isStarted || controller.isCompleted) {
            return
        }
        controller.isStarted = true
        val video = binding.videoView
        video.setSpeed(controller.zoom)
        video.setVolume(if (controller.viewModel.muted.value == true) 0f else 1f)
        // A position of zero or less plays from the start.
        if (seekPosition > 0) {
            video.seekTo(seekPosition)
        }
        video.start()
        // Task kind 5 runs 16 ms after playback starts.
        video.postDelayed(TaskRunner(controller, 5), 16L)
    }
}
