/*
 * Raises the player's volume from 1/20 to full in 20 equal steps, suspending durationMs/20 between
 * steps, then pins it at exactly 1.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlinx.coroutines.delay

suspend fun fadeInLoop(musicPlayer: MusicPlayer, durationMs: Long) {
    val steps = 20
    val stepDelay = durationMs / steps
    for (i in 1..steps) {
        val vol = i / steps.toFloat()
        musicPlayer.player.volume = vol
        LogUtils.log("198版本 音乐播放器 fadeIn vol = $vol")
        delay(stepDelay)
    }
    musicPlayer.player.volume = 1f
}
