/*
 * Mirrors the playing flag of whichever linear item is current into a shared MutableStateFlow.
 * Each new item replaces the previous subscription, so only the current item writes the flag. A
 * linear item forwards its playing values, while any other item, or null, resets the flag to null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

internal class LinearPlayingStateCollector(
    private val items: Flow<PrivateFolder?>,
    private val playingState: MutableStateFlow<Boolean?>,
) {
    suspend fun collectPlayingState() {
        val updater = LinearPlayingStateUpdater(playingState)
        // A new item cancels the playing-state collection of the previous one.
        items.collectLatest { updater.emit(it) }
    }

    private class LinearPlayingStateUpdater(
        private val playingState: MutableStateFlow<Boolean?>,
    ) : FlowCollector<PrivateFolder?> {
        override suspend fun emit(value: PrivateFolder?) {
            // Companion, DEC and MRAID items, and null, clear the flag, so a stale true or false
            // from an earlier video does not remain.
            if (value !is PrivateFolder.LinearItem) {
                playingState.value = null
                return
            }

            value.viewModel.playing.collect(PlayingStateSetter(playingState))
        }

        private class PlayingStateSetter(
            private val playingState: MutableStateFlow<Boolean?>,
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                playingState.value = value
            }
        }
    }
}
