/*
 * Lowers the player's volume from its starting level to zero in twenty equal steps over about
 * durationMs, suspending between steps so cancellation stops it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import kotlinx.coroutines.delay
import logging.Logger

/**
 * 音乐淡出协程
 * @param player 音乐播放器
 * @param durationMs 淡出的总时长
 */
internal suspend fun fadeOutVolume(player: MusicPlayer, durationMs: Long) {
    val stepDurationMs = durationMs.div(20)
    val startVolume = player.player.volume // 记录淡出前的初始音量

    repeat(20) { i ->
        // 计算当前音量（平滑递减至0）
        val currentVolume = startVolume * (1f - (i + 1) / 20f)
        player.player.setVolume(currentVolume.coerceAtLeast(0f)) // 防止出现负值
        Logger.log("198版本 音乐播放器 fadeOut vol = $currentVolume")
        delay(stepDurationMs)
    }
    player.player.setVolume(0f) // 确保最终音量为0
}
