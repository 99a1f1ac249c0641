/*
 * Presents the current playlist item as an AdViewModel.ItemState. It collects the items StateFlow
 * and maps each value to the matching state type, marking whether that value is the playlist's
 * final entry.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class PlaylistItemStateFlow(
    private val items: StateFlow<PrivateFolder?>,
    private val playlist: AdPlaylist,
) : Flow<AdViewModel.ItemState?> {
    override suspend fun collect(collector: FlowCollector<AdViewModel.ItemState?>) {
        items.collect(AdItemStateMapper(collector, playlist))
    }

    private class AdItemStateMapper(
        private val collector: FlowCollector<AdViewModel.ItemState?>,
        private val playlist: AdPlaylist,
    ) : FlowCollector<PrivateFolder?> {
        override suspend fun emit(value: PrivateFolder?) {
            // With items [linear, companion, dec], only dec is marked last. When the DEC slot is
            // null, only a null value matches, and that value is mapped to null anyway.
            val last = playlist.items.last() == value
            val state =
                when (value) {
                    is PrivateFolder.CompanionItem -> AdViewModel.ItemState.Companion(value.viewModel, last)
                    is PrivateFolder.DecItem -> AdViewModel.ItemState.DEC(value.viewModel, last)
                    is PrivateFolder.LinearItem -> AdViewModel.ItemState.Linear(value.viewModel, last)
                    is PrivateFolder.MraidItem -> AdViewModel.ItemState.Mraid(value.viewModel, last)
                    // A null item is passed on as a null state rather than being skipped.
                    null -> null
                }
            collector.emit(state)
        }
    }
}
