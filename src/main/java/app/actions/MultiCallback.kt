package app.actions

import android.content.Context
import android.os.Looper
import androidx.appcompat.widget.XVideoView
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState
import app.evronex.FloatingVideoController
import media.MediaItem as VideoItem
import threading.CallbackTask
import app.dispatch.ActionTask
import mediaplayer.MediaPlayerInterface

/**
 * Prepared listener of the floating video player.
 * Left out, as app code builds it only as that listener: the myTarget ad loader's result side
 * (W_2.b_2.i over the SDK's obfuscated loader and cache, posting through MraidWebView).
 */
class MultiCallback(
    @JvmField val holder: Any?,
    @JvmField val source: Any?,
    @JvmField val extra: Any?
) : MediaPlayerInterface.OnPreparedListener {

    override fun onPrepared(player: MediaPlayerInterface) {
        val holder = this.holder as FloatingVideoController
        // Guards against a repeated prepare, or a prepare after destroy, which would restart
        // playback.
        if (holder.isStarted || holder.isCompleted) return
        holder.isStarted = true

        val speedButton = source as XVideoView
        speedButton.setSpeed(holder.zoom)
        val floatVm = holder.viewModel
        // Keeps the mute state the user chose. A null value counts as not muted.
        speedButton.setVolume(if (floatVm.muted.value == true) 0f else 1f)
        speedButton.start()
        floatVm.setPlayState(PlayState.PLAYING)

        val video = extra as VideoItem
        val videoPath: String = video.path
        // An empty URL skips the background task.
        if (videoPath.length != 0) {
            val task = CallbackTask(ActionTask(videoPath, 29))
            ThreadUtils.execute(
                ThreadUtils.getPool(-1, 5),
                task,
                0L,
                null
            )
        }
    }
}
