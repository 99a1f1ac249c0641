/*
 * Wraps a player so that it plays only while its view is visible and the last command was play,
 * and republishes the player's state merged with visibility. Two collectors in a main-thread scope
 * combine visibility with commands and with player state. Here play and pause only record a
 * command; the combine decides whether the wrapped player plays or pauses. destroy cancels that
 * scope before destroying the player.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import com.google.android.exoplayer2.ui.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class VisibilityAwareVideoPlayer(
    private val player: PlayerStateHolder,
    tracker: ViewVisibilityTracker,
) : VideoPlayerControls {

    private val scope = MainScope()
    /**
     * Replay of one with DROP_OLDEST keeps only the latest command and lets tryEmit succeed
     * without suspending. The combine below does nothing until the first play or pause arrives.
     */
    private val playCommands = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val renderState: MutableStateFlow<PlayingState>

    init {
        // With no player view, visibility stays false, so the player is only ever paused.
        val visibleFlow = player.view?.let(tracker::observeVisibility) ?: flowOf(false)
        val visible = visibleFlow.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

        renderState = MutableStateFlow(
            PlayingState.withVisible(player.playingState.value, visible.value),
        )

        // Playback only runs while the view is visible and play was requested.
        combine(visible, playCommands) { isVisible, shouldPlay ->
            if (isVisible && shouldPlay) {
                player.play()
            } else {
                player.pause()
            }
        }.launchIn(scope)

        // renderState is rebuilt whenever either the player state or the visibility changes.
        combine(player.playingState, visible) { state, isVisible ->
            PlayingState.withVisible(state, isVisible)
        }.onEach { state ->
            renderState.value = state
        }.launchIn(scope)
    }

    override fun getPlayerView(): e_2? = player.view

    override fun setSource(url: String?) = player.setSource(url)

    override fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    override fun setMuted(muted: Boolean) = player.setMuted(muted)

    override fun play() {
        playCommands.tryEmit(true)
    }

    override fun pause() {
        playCommands.tryEmit(false)
    }

    override suspend fun awaitReady() = player.awaitReady()

    override fun destroy() {
        // Cancelling first stops both collectors, so no play or pause reaches the player after it
        // is destroyed.
        scope.cancel()
        player.destroy()
    }
}
