/*
 * Bridges Media3 player events to the VideoPlaybackController it wraps. Size changes become a
 * display aspect ratio, and reaching the end pins playback at the resolved trim end and reports
 * it. Play/pause toggles the controller's tick runnable on its handler, and errors trigger a
 * bounded re-prepare. The controller's position field serves here as the recovery attempt counter.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

/**
 * 视频编辑播放器的回调事件处理
 * 包含播放状态同步、画面宽高比计算、播放结束时的定位以及出错恢复逻辑
 */
internal class PlayerListener(
    private val player: VideoPlaybackController
) : Player.Listener {

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val pixelWidth = videoSize.width
        val pixelHeight = videoSize.height
        // Zero dimensions mean the size is not known yet, so nothing is reported.
        if (pixelWidth == 0 || pixelHeight == 0) return
        val rotatedDegrees = videoSize.unappliedRotationDegrees
        // 90/270 rotation swaps the axes: 1920x1080 rotated 90 with pixel ratio 1 gives 1080/1920
        // = 0.5625.
        val rotated = rotatedDegrees == 90 || rotatedDegrees == 270
        val displayWidth = if (rotated) pixelHeight else pixelWidth
        val displayHeight = if (rotated) pixelWidth else pixelHeight
        val aspectRatio = displayWidth * videoSize.pixelWidthHeightRatio / displayHeight
        if (aspectRatio > 0) {
            player.onFinish(aspectRatio)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                val exoPlayer = player.player ?: return
                val range = player.startPositionProvider()
                val startMs = range?.startMs ?: 0L
                val endMs = VideoPlaybackController.resolveEndPosition(exoPlayer, range)
                if (endMs > 0L) {
                    // The pending tick is cancelled before pausing, so no tick runs after the end
                    // position is reported.
                    player.handler.removeCallbacks(player.tickRunnable)
                    exoPlayer.pause()
                    exoPlayer.seekTo(endMs)
                    val durationMs = exoPlayer.duration.coerceAtLeast(1L)
                    val progress = endMs.toFloat() /
                        durationMs.toFloat()
                    // Time is relative to the trim start: range start 2000, resolved end 7000 and
                    // duration 10000 report 5000 and 0.7.
                    player.onSeekListener(endMs - startMs, progress)
                }
            }
            else -> {}
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        player.progressListener(isPlaying)
        // Clearing first means toggling never queues a second copy of the tick.
        player.handler.removeCallbacks(player.tickRunnable)
        if (isPlaying) {
            player.handler.post(player.tickRunnable)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("VideoEditPlayer", "video edit player error: ${error.errorCodeName}", error)
        val exoPlayer = player.player ?: return
        player.handler.removeCallbacks(player.tickRunnable)
        // 限制重试次数, 避免同一严重错误循环恢复
        if (player.position >= 3) {
            Log.e("VideoEditPlayer", "give up player recover after ${player.position} retries")
            return
        }
        player.position = player.position + 1
        // Recovery re-prepares paused and rewinds to the range start, or 0 without a range.
        exoPlayer.playWhenReady = false
        exoPlayer.prepare()
        exoPlayer.seekTo(player.startPositionProvider()?.startMs ?: 0L)
    }
}
