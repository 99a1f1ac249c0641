/*
 * Converts a StateFlow of RenderResult into a Flow of VastUiState. It wraps each downstream
 * collector so that every upstream value is forwarded as its uiState, and a null result is
 * forwarded as null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class IconStateFlow(
    private val stateFlow: StateFlow<RenderResult?>
) : Flow<VastUiState?> {

    override suspend fun collect(collector: FlowCollector<VastUiState?>) {
        // Collection lasts only as long as the upstream state flow's collection, so it stays open
        // until the caller's coroutine is cancelled.
        stateFlow.collect(IconMappingCollector(collector))
    }

    private class IconMappingCollector(
        private val downstream: FlowCollector<VastUiState?>
    ) : FlowCollector<RenderResult?> {

        override suspend fun emit(value: RenderResult?) {
            val uiState = value?.uiState
            downstream.emit(uiState)
        }
    }
}
