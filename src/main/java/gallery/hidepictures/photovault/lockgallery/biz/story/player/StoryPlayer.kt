/*
 * Ramps the secondary player's volume in 20 timed steps within the caller's scope, returning the
 * Job for cancellation. Fade-in rechecks a stored mute flag each step and drops to silence if it
 * is set; fade-out ends paused and silent. Both lateinit players must be assigned before a fade
 * runs.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import storage.FileWriter

class StoryPlayer {
    lateinit var primaryPlayer: ExoPlayer
    lateinit var secondaryPlayer: ExoPlayer

    private fun fadeIn(storyScope: CoroutineScope, durationMs: Long): Job = storyScope.launch {
        val totalSteps = 20
        // Integer division: 1000 ms gives 50 ms steps, and anything under 20 ms gives no delay.
        val delayPerStep = durationMs / totalSteps
        for (i in 1..totalSteps) {
            ensureActive()
            val muted = FileWriter.getBoolean("story_mute", false)
            if (muted) {
                secondaryPlayer.setVolume(0f)
                return@launch
            }
            val volume = i.toFloat() / totalSteps
            secondaryPlayer.setVolume(volume)
            delay(delayPerStep)
        }
        secondaryPlayer.setVolume(1f)
    }

    private fun fadeOut(storyScope: CoroutineScope, durationMs: Long): Job = storyScope.launch {
        val totalSteps = 20
        val delayPerStep = durationMs / totalSteps
        // Read once, so starting from 0.5 the steps go 0.475, 0.45 … 0.
        val base = secondaryPlayer.volume
        for (i in 1..totalSteps) {
            val volume = (1f - i.toFloat() / totalSteps) * base
            secondaryPlayer.setVolume(volume.coerceAtLeast(0f))
            delay(delayPerStep)
        }
        secondaryPlayer.pause()
        secondaryPlayer.setVolume(0f)
    }
}
