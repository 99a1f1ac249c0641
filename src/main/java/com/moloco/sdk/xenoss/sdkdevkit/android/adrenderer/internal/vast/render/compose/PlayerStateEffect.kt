/*
 * Starts three flow collections in the given scope when a Compose DisposableEffect runs. The
 * player state feeds the visibility, progress, play and mute states, and the player's click flow
 * feeds the click state. The duration flow is first wrapped in VastFlowCollector, then feeds the
 * duration state. The resulting jobs, the player and the play state go to VideoPlayerDisposable,
 * which is the value given back to the effect.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastFlowCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VisibilityAwareVideoPlayer
import gallery.hidepictures.photovault.lockgallery.ads.TransformingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn

class PlayerStateEffect(
    private val player: VisibilityAwareVideoPlayer,
    private val dispatcher: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val progressState: MutableState<Float>,
    private val playState: MutableState<Boolean>,
    private val muteState: MutableState<Boolean>,
    private val clickState: MutableState<Boolean>,
    private val durationState: MutableState<Long>,
) : (DisposableEffectScope) -> Any {
    override fun invoke(disposableEffectScope: DisposableEffectScope): Any {
        // launchIn starts each collection at once and returns its Job, so all three are already
        // running in dispatcher before the disposable is built. Each collection writes only to the
        // states passed to its own collector.
        val disposables = listOf(
            // First state collection: visibility, progress, play state, mute state
            TransformingFlow(
                player.state,
                PlayerStateCollector(visibleState, progressState, player, playState, muteState),
                1,
            ).launchIn(dispatcher),
            // Second state collection: click state
            TransformingFlow(
                player.player.clickFlow,
                ClickCollector(clickState),
                1,
            ).launchIn(dispatcher),
            // Third state collection: duration state
            TransformingFlow(
                VastFlowCollector(player.player.durationFlow, 2),
                DurationCollector(durationState),
                1,
            ).launchIn(dispatcher),
        )
        return VideoPlayerDisposable(disposables, player, playState)
    }
}
