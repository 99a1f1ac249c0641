/*
 * Raises the audio player's volume in 20 equal steps, from 1/20 up to 1, spread over durationMs.
 * It runs as a suspend function on the coroutine scope it is given.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import prefs.PreferenceStore

/**
 * 渐显方法
 *
 * @param durationMs 渐显总耗时（毫秒）
 */
internal class StoryPlayerFadeInClosure(
    private val durationMs: Long,
    private val storyPlayer: StoryPlaybackController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val steps = 20                        // 分多少步
        // Integer division: 1000 ms gives 50 ms per step, and anything under 20 ms gives 0, so the
        // steps then run with no wait.
        val stepInterval = durationMs / steps // 每步间隔 ms

        for (i in 1..steps) {
            scope.coroutineContext.ensureActive()  // 检查是否已取消

            // When story_mute is set, the volume goes to 0 and the fade returns early, so the
            // final set to 1 never happens.
            if(PreferenceStore.getBoolean("story_mute", false)) {
                storyPlayer.audioPlayer.setVolume(0f)
                return
            }

            val volume = i / steps.toFloat()      // 0 → 1
            storyPlayer.audioPlayer.setVolume(volume)
            delay(stepInterval)
        }

        // 最后确保音量为 1
        storyPlayer.audioPlayer.setVolume(1f)
    }
}
