/*
 * Sets the player's mute state to the autoPlay flag on UiDispatchers.main, and suspends the caller
 * until that call returns.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayerControls
import kotlinx.coroutines.withContext

internal class VideoAutoPlayScope(
    private val player: VideoPlayerControls,
    private val autoPlay: Boolean
) {
    suspend fun run() {
        withContext(UiDispatchers.main) {
            player.setMuted(autoPlay)
        }
    }
}
