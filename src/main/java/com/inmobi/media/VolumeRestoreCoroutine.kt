/*
 * When audio focus is granted, sets the owner's media player to full volume, notifies the owner,
 * publishes an unmuted VolumeState and clears isMuted, even if setVolume threw. When focus is
 * refused, it calls onFocusDenied instead.
 */
package com.inmobi.media

import android.media.MediaPlayer

internal class VolumeRestoreCoroutine(
    private val owner: AudioController
) {
    suspend fun run() {
        if (owner.focusHandler.requestFocus()) {
            val mediaPlayer: MediaPlayer = owner.mediaPlayer
            try {
                mediaPlayer.setVolume(1.0f, 1.0f)
            } catch (ise: IllegalStateException) {
                // setVolume fails when the player is in an invalid state.
            }
            owner.notifyVolume(owner.volumeTarget, owner.volumeSource)
            VolumeEvents.publish(
                owner.eventDispatcher,
                owner.playerId,
                VolumeState(1.0f, false)
            )
            owner.isMuted = false
        } else {
            owner.onFocusDenied()
        }
    }
}
