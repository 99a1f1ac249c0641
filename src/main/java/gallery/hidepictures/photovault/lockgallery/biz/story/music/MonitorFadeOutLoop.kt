/*
 * Polls playback every 200 ms while the scope is active and the track is playing. Once the time
 * left falls within the fade window, it cancels any earlier fade job. It then launches a new
 * fade-out on the activity's lifecycle scope, sized to the remaining time.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.monitorFadeOutLoop(musicPlayer: MusicPlayer) {
    while (isActive && musicPlayer.player.isPlaying) {
        val duration = musicPlayer.player.duration
        val current = musicPlayer.player.currentPosition
        val remaining = duration - current
        // A remaining time of zero or less is skipped.
        if (remaining in 1..musicPlayer.fadeDurationMs) {
            // 淡出处理
            musicPlayer.fadeOutJob?.cancel()
            musicPlayer.fadeOutJob = musicPlayer.activity.lifecycleScope.launch(Dispatchers.Main) {
                fadeOutLoop(musicPlayer, remaining)
            }
        }
        delay(200)
    }
}
