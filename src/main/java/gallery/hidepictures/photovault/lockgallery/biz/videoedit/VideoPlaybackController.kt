/*
 * Owns an ExoPlayer drawn on a SurfaceView and toggles play and pause within an optional trim
 * range. prepare must run before togglePlayback or pause do anything. release stops the tick
 * callback and drops the player, so prepare can build a new one. Starting playback from the end of
 * the range rewinds to the range start and reports the new position as a fraction of the duration.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.ui.callbacks.SwitchingCallback
import androidx.media3.common.MediaItem
import app.tasks4.SwitchRunnable

class VideoPlaybackController(
    private val activity: VideoEditorActivity,
    private val videoPath: String,
    val startPositionProvider: () -> TrimRange?,
    val progressListener: (Boolean) -> Unit,
    val onSeekListener: com.google.ads.mediation.moloco.d_2,
    val onFinish: (Float) -> Unit
) {
    var player: ExoPlayer? = null
    val handler = Handler(Looper.getMainLooper())
    var position = 0

    val tickRunnable = SwitchRunnable(this, 2)

    companion object {
        // Uses the end of the trim range if it is positive, otherwise the player duration, capped
        // at the duration when that is known. Example: range end 12000 with duration 10000 gives
        // 10000; an unknown duration with no range gives 0.
        fun resolveEndPosition(player: ExoPlayer, range: TrimRange?): Long {
            val duration = player.duration
            val endPosition = if (range != null && range.endMs > 0) {
                range.endMs
            } else {
                duration.coerceAtLeast(0)
            }
            return if (duration > 0) endPosition.coerceAtMost(duration) else endPosition
        }
    }

    fun togglePlayback() {
        val p = player ?: return
        if (p.isPlaying) {
            p.pause()
            return
        }
        val range = startPositionProvider.invoke()
        val endPosition = resolveEndPosition(p, range)
        // Being within 100 ms of the end counts as finished, so pressing play near the end
        // restarts from the range start rather than resuming at the end.
        if (p.playbackState == Player.STATE_ENDED || (endPosition > 0 && p.currentPosition >= (endPosition - 100).toLong())) {
            val rangeStart = range?.startMs ?: 0L
            p.seekTo(rangeStart)
            // Example: a start of 2500 ms in a 10000 ms video gives 0.25; the floor of 1 avoids
            // dividing by zero or by a negative unknown duration.
            val progress = rangeStart.toFloat() / (p.duration.coerceAtLeast(1L).toFloat())
            onSeekListener.invoke(0L, progress)
        }
        p.play()
    }

    fun pause() {
        player?.pause()
    }

    /** Builds the player on [surface] for the video and starts loading it, paused at 0. */
    fun prepare(surface: android.view.SurfaceView) {
        // Second calls are ignored until release clears player.
        if (player != null) return
        val p = ExoPlayer.Builder(activity).build()
        p.setVideoSurfaceView(surface)
        p.addListener(PlayerListener(this))
        p.setMediaItem(MediaItem.fromUri(android.net.Uri.fromFile(java.io.File(videoPath))))
        p.playWhenReady = false
        p.prepare()
        player = p
    }

    fun release() {
        // Callbacks are removed first, so a pending tick doesn't run against a released player.
        handler.removeCallbacks(tickRunnable)
        player?.release()
        player = null
    }

}
