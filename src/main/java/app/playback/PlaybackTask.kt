package app.playback

import app.callbacks.ConfigUpdateTask
import app.configstore.MoveProcess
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
 * 共用的回调：视频准备完成时开始播放；远程配置拉取完成时激活新配置。
 */
class PlaybackTask(
    val observer: Any?,
    val client: Any?,
    val configClient: Any?,
) : Continuation<Any?, Any?>, MediaPlayerInterface.OnPreparedListener {

    /**
     * This guard starts playback only once per controller and never after it is closed. Later
     * onPrepared calls do nothing.
     */
    override fun onPrepared(mp: MediaPlayerInterface) {
        val controller = observer as FloatingVideoController
        if (!controller.isStarted && !controller.isClosed) {
            controller.isStarted = true
            val speed = controller.speed
            val videoView = client as XVideoView
            videoView.setSpeed(speed)
            val viewModel = controller.viewModel
            // Only an isMuted value of true mutes playback; null or false plays at full volume.
            videoView.setVolume(if (viewModel.isMuted.value == true) 0.0f else 1.0f)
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

    /**
     * This resolves to false when fetchedTask fails q() or has no result, or when the fetched c
     * equals the active c. Otherwise it stores the fetched config and then runs MultiListener.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = observer as ActivityVisibility
        val fetchedTask = client as Task<*>
        val result: Task<*>
        if (fetchedTask.isSuccessful && fetchedTask.result != null) {
            val fetched = fetchedTask.result as com.google.firebase.remoteconfig.internal.b_2
            val activeTask = configClient as Task<*>
            if (activeTask.isSuccessful) {
                val active = activeTask.result as com.google.firebase.remoteconfig.internal.b_2?
                // 配置未变化时不再激活
                if (active != null && fetched.c.equals(active.c)) {
                    return Tasks.forResult(false)
                }
            }
            val cache = remoteConfig.activatedConfigs
            val executor = cache.executor
            // The put and the update run on the cache executor; the final step runs on
            // remoteConfig.executor.
            val putTask = Tasks.c(MoveProcess(0, cache, fetched), executor)
                .r(executor, ConfigUpdateTask(cache, fetched))
            result = putTask.h(remoteConfig.executor, MultiListener(remoteConfig, 3))
        } else {
            result = Tasks.forResult(false)
        }
        return result
    }
}
