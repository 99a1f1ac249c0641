/*
 * Mirrors a Compose State<Boolean> into a MutableStateFlow by collecting a snapshotFlow into a
 * BooleanStateCollector.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class StateCollectionLambda(
    private val visibleState: State<Boolean>,
    private val targetState: MutableStateFlow<Boolean>,
) {
    suspend fun CoroutineScope.collectVisibility() {
        // snapshotFlow emits only when the value it reads changes, and this collect suspends until
        // the caller's coroutine is cancelled.
        snapshotFlow { visibleState.isVisible() }.collect(BooleanStateCollector(targetState))
    }

    private companion object {
        fun State<Boolean>.isVisible(): Boolean {
            return value
        }
    }
}
