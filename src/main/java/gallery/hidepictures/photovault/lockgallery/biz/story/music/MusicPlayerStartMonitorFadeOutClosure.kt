/*
 * Polls the player every 200 ms while it is actively playing; once the time left in the track
 * falls within the player's fade duration, it starts fadeOutVolume on the activity's lifecycle
 * scope, keeps that job on the player, and stops polling.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 监控音乐播放进度，实现平滑淡出
 * @param player 音乐播放器
 */
internal class MusicPlayerStartMonitorFadeOutClosure(
    private val player: MusicPlayer,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // 不再处于播放中时结束监控
            if (player.player.playbackState != Player.STATE_READY ||
                !player.player.playWhenReady ||
                player.player.playbackSuppressionReason != 0
            ) {
                break
            }

            val currentPosition = player.player.currentPosition
            val totalDuration = player.player.duration
            val remaining = totalDuration - currentPosition

            // 当进入淡出时间段时
            if (remaining in 1..player.fadeDurationMs) { // remaining为正数且在时间段内
                // 停止之前可能存在的淡出任务（防止重复淡出）
                player.fadeOutJob?.cancel(null)

                // 启动淡出协程
                player.fadeOutJob = player.activity.lifecycleScope.launch(Dispatchers.Main) {
                    fadeOutVolume(player, remaining)
                }
                break
            }

            // 每200ms检查一次
            delay(200)
        }
    }
}
