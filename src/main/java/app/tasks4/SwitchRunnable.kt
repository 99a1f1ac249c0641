package app.tasks4

import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoPlaybackController
import gallery.hidepictures.photovault.lockgallery.media.utils.FileDeleteTask

/**
 * Runs one of several small jobs on [target], chosen by [kind].
 * Left out, as no app code passes them (callers pass 2 and 3): kinds 0 (GPUImage's internal texture
 * holder b_2), 1 (Play services measurement's install-referrer job, zziv/zzhj) and the old else
 * branch (okhttp's internal task-runner loop).
 */
class SwitchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                target as VideoPlaybackController

        // Returning without reposting ends the polling loop until something posts this runnable
        // again.
        val player = target.player ?: return
        if (!player.isPlaying) return
        target.position = 0

        val range = target.startPositionProvider()

        val startPos = range?.startMs ?: 0L
        var endPos = VideoPlaybackController.resolveEndPosition(player, range)
        val handler = target.handler
        // The end is not known yet, so retry in 33 ms, about 30 times a second.
        if (endPos <= 0) {
            handler.postDelayed(this, 33L)
            return
        }
        // Requires startPos <= endPos, or coerceIn throws; the clamp keeps progress between 0 and
        // the range length.
        val currentMs = player.currentPosition.coerceIn(startPos, endPos)
        // The currentMs > startPos test keeps an empty range (start equal to end) from pausing at
        // once.
        if (currentMs >= endPos && currentMs > startPos && player.isPlaying) {
            player.pause()
            player.seekTo(endPos)
        }
        val progress = currentMs - startPos

        // Progress is measured from the range start, but the fraction is of the whole duration;
        // the duration is raised to at least 1 to avoid dividing by zero.
        target.onSeekListener.invoke(progress, 1f * currentMs / (player.duration.coerceAtLeast(1L)))

        // Keep polling while playback continues
        handler.postDelayed(this, 33L)
    
            }
            3 -> {
                target as FileDeleteTask
                val state = target.state
                state.progressDialog.updateProgress(state.deletedCount, state.paths.size)
            }
        }
    }
}
