package app.playback

import app.callbacks.ConfigUpdateTask
import app.dispatch5.MultiListener
import app.evronex.FloatingVideoController
import threading.LambdaTask
import media.MediaItem
import mediaplayer.MediaPlayerInterface

import androidx.appcompat.widget.XVideoView

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState
import gallery.hidepictures.photovault.lockgallery.activities.MiscActionDispatcher

/**
 * 共用的回调：视频准备完成时开始播放。
 * Left out: the Continuation side, then (Firebase Remote Config's activate step over its internal
 * ConfigContainer b_2 and config cache); the one construction, FloatingVideoController.playAt's,
 * uses it as the prepared listener.
 */
class PlaybackTask(
    val observer: Any?,
    val client: Any?,
    val configClient: Any?,
) : MediaPlayerInterface.OnPreparedListener {

    /**
     * This guard starts playback only once per controller and never after the video completed, as
     * VideoPreparedCallback does. Later onPrepared calls do nothing.
     */
    override fun onPrepared(mp: MediaPlayerInterface) {
        val controller = observer as FloatingVideoController
        if (!controller.isStarted && !controller.isCompleted) {
            controller.isStarted = true
            val speed = controller.zoom
            val videoView = client as XVideoView
            videoView.setSpeed(speed)
            val viewModel = controller.viewModel
            // Only a muted value of true mutes playback; null or false plays at full volume.
            videoView.setVolume(if (viewModel.muted.value == true) 0.0f else 1.0f)
            videoView.start()
            viewModel.setPlayState(PlayState.PLAYING)
            val url = (configClient as MediaItem).path
            // An empty URL skips the background MiscActionDispatcher task.
            if (url.isNotEmpty()) {
                val task = LambdaTask(MiscActionDispatcher(url, 1))
                ThreadUtils.execute(ThreadUtils.getPool(-1, 5), task, 0L, null)
            }
        }
    }
}
