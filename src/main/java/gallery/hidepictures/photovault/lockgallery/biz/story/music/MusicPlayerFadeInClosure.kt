/*
 * Suspending callable that raises the player's volume from 0.05 to full in twenty steps over about
 * durationMs, ending at 1 whatever volume it started from.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger

/**
 * 音乐淡入协程
 * @param durationMs 淡入的总时长
 * @param player 音乐播放器
 */
internal class MusicPlayerFadeInClosure(
    private val durationMs: Long,
    private val player: MusicPlayer,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Integer division, so 1010 ms still gives 50 ms steps.
        val stepDurationMs = durationMs.div(20)

        repeat(20) { i ->
            // 计算当前音量（从0平滑增长到1）
            val currentVolume = (i + 1) / 20f
            // 注意：ExoPlayer音量接口是setVolume(Float)，范围0-1
            player.player.setVolume(currentVolume)
            Logger.log("198版本 音乐播放器 fadeIn vol = $currentVolume")
            delay(stepDurationMs)
        }

        // 确保音量最终达到1，避免浮点误差
        player.player.setVolume(1f)
    }
}
