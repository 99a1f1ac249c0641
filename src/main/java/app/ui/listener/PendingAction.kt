/*
 * Serves two roles, chosen by constructor. As a prepared listener it starts floating video
 * playback once, applying speed, mute state and seekPosition. As a ListenerSet event it calls each
 * Player.Listener's onPositionDiscontinuity with owner as the old position, binding as the new one
 * and seekPosition as the reason. Because the fields are typed Any, calling the other role's
 * method throws ClassCastException.
 */
package app.ui.listener

import mediaplayer.MediaPlayerInterface
import androidx.media3.common.Player
import app.dispatch.TaskRunner
import app.playerutil.ListenerSet
import app.evronex.FloatingVideoController
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding

internal class PendingAction : MediaPlayerInterface.OnPreparedListener, ListenerSet.Event<Player.Listener> {

    constructor(owner: FloatingVideoController, binding: FloatingVideoWindowBinding, seekPosition: Int){
        this.owner = owner
        this.binding = binding
        this.seekPosition = seekPosition
    }

    /**
     * In this role seekPosition carries the discontinuity reason rather than a playback position.
     */
    constructor(seekPosition: Int, owner: Player.PositionInfo, binding: Player.PositionInfo) {
        this.seekPosition = seekPosition
        this.owner = owner
        this.binding = binding
    }

    val seekPosition: Int
    val owner: Any
    val binding: Any

    override fun onPrepared(mp: MediaPlayerInterface) {
        owner as FloatingVideoController
        // The guard turns repeat or late prepare callbacks into no-ops. isStarted is set before
        // playback begins so a second call returns here.
        if (owner.isStarted || owner.isCompleted) {
            return
        }
        owner.isStarted = true
        //播放器准备完毕，开始播放
        val videoView = (binding as FloatingVideoWindowBinding).videoView
        videoView.setSpeed(owner.zoom)
        videoView.setVolume(if (owner.viewModel.muted.value == true) 0F else 1F)
        // Zero or a negative position starts from the beginning without seeking.
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition)
        }
        videoView.start()
        // Once started, TaskRunner(owner, 5) is posted on the video view to run 16 ms later.
        videoView.postDelayed(TaskRunner(owner, 5), 16)
    }

    override fun invoke(listener: Player.Listener) {
        listener.onPositionDiscontinuity(owner as Player.PositionInfo, binding as Player.PositionInfo, seekPosition)
    }
}
