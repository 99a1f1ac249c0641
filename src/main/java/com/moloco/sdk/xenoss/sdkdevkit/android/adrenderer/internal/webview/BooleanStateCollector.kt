/*
 * Forwards each emitted Boolean into the target MutableStateFlow, which keeps only the latest
 * value and skips repeats.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class BooleanStateCollector(
    private val targetState: MutableStateFlow<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        targetState.value = value
    }
}
