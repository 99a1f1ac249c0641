package com.bramerel.edit.collage.collage

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.lifecycle.LifecycleOwner
import com.ga.editor.basecommon.baseUtil.NetworkMonitor as NetworkAvailable
/**
 * Player listener that only acts on playback errors; every other callback keeps the library's
 * empty default.
 */
class PlayerErrorListener(playerHolder: CollageGuideController) : Player.Listener {

    val playerHolder: CollageGuideController = playerHolder

    /**
     * Every error adds the pending queue as a network status listener again, tied to the
     * activity's lifecycle, so playback can retry once the network is back.
     */
    override fun onPlayerError(error: PlaybackException) {
        // 播放出错时，按生命周期注册网络状态监听
        NetworkAvailable.addOnNetworkStatusChangedListener(playerHolder.activity as LifecycleOwner, playerHolder.pendingQueue)
    }
}
