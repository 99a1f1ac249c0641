/*
 * Lowers the audio player's volume to zero in 20 steps over durationMs, scaling down from whatever
 * volume it had when called. It then pauses playback and pins the volume at 0.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 渐隐方法
 *
 * @param durationMs 渐隐总耗时（毫秒）
 */
internal class StoryPlayerFadeOutClosure(
    private val durationMs: Long,
    private val storyPlayer: StoryPlaybackController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val steps = 20                        // 分多少步
        val stepInterval = durationMs / steps // 每步间隔 ms

        // 初始音量
        val audioPlayer = storyPlayer.audioPlayer
        val startVolume = audioPlayer.volume // 最大为 1f
        // 逐步缩小
        for (i in 1..steps) {
            // Example: a start volume of 0.8 gives 0.8 × 0.75 = 0.6 at step 5 and exactly 0 at
            // step 20.
            val volume = startVolume * (1 - i / steps.toFloat())
            storyPlayer.audioPlayer.setVolume(volume.coerceAtLeast(0f))
            delay(stepInterval)
        }

        // 最后确保停止
        storyPlayer.audioPlayer.pause()
        storyPlayer.audioPlayer.setVolume(0f)
    }
}
