/*
 * Lowers the volume linearly from its current level to zero in 20 steps, suspending remaining/20
 * between steps so the fade fills that time.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlinx.coroutines.delay

suspend fun fadeOutLoop(musicPlayer: MusicPlayer, remaining: Long) {
    val steps = 20
    val stepDelay = remaining / steps
    val basic = musicPlayer.player.volume
    for (i in 1..steps) {
        // With basic 0.8, step 10 gives 0.4 and step 20 gives 0.
        val volume = basic * (1 - i / steps.toFloat())
        musicPlayer.player.volume = volume.coerceAtLeast(0f)
        LogUtils.log("198版本 音乐播放器 fadeOut vol = $volume")
        delay(stepDelay)
    }
    musicPlayer.player.volume = 0f
}
