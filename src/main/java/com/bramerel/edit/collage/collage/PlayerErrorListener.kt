package com.bramerel.edit.collage.collage

import androidx.media3.common.F_2
import androidx.media3.common.I_2
import androidx.media3.common.PlaybackException
import androidx.media3.common.r_2
import androidx.media3.common.t_2
import androidx.media3.common.u_2
import androidx.media3.common.w_2
import androidx.media3.common.x_2
import com.ga.editor.basecommon.baseUtil.NetworkAvailable

/**
 * Player listener that only acts on playback errors; all other callbacks are empty.
 */
class PlayerErrorListener(playerHolder: CollageGuideController) : x_2.b_2 {

    val playerHolder: CollageGuideController = playerHolder

    /**
     * Every error adds the pending queue as a network status listener again, tied to the
     * activity's lifecycle, so playback can retry once the network is back.
     */
    override fun z(error: PlaybackException) {
        // 播放出错时，按生命周期注册网络状态监听
        NetworkAvailable.addOnNetworkStatusChangedListener(playerHolder.activity, playerHolder.pendingQueue)
    }

    override fun i(playerHolder: Float) {

    }

    override fun e(playerHolder: Boolean) {
    }

    override fun j(playerHolder: Int) {
    }

    override fun b(playerHolder: Int) {
    }

    override fun D(playerHolder: Boolean) {
    }

    override fun o(playerHolder: Int) {
    }

    override fun p(playerHolder: Boolean) {
    }

    override fun a(playerHolder: I_2?) {
    }

    override fun O(playerHolder: y0.b_2?) {
    }

    override fun M(playerHolder: w_2) {
    }

    override fun Y(playerHolder: PlaybackException?) {
    }

    override fun R(playerHolder: t_2) {
    }

    override fun W(playerHolder: r_2?, playerHolder2: Int) {
    }

    override fun T(playerHolder: u_2) {
    }

    override fun F() {
    }

    override fun G(playerHolder: Int, playerHolder2: x_2.c_2, playerHolder3: x_2.c_2) {
    }

    override fun V(playerHolder: F_2) {
    }

    override fun A(playerHolder: Int, playerHolder2: Int) {
    }

    override fun f(playerHolder: Int, playerHolder2: Boolean) {
    }

    override fun s(playerHolder: Int, playerHolder2: Boolean) {
    }

    override fun r(playerHolder: MutableList<y0.a_2>?) {
    }

    override fun a0(playerHolder: x_2.a_2?) {
    }
}
