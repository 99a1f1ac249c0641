/*
 * Exposes a view's visibility as a state flow shared in the ad scope, seeded with the value of the
 * initial visibility state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.stateIn
import scopes.AdCoroutineScope

internal class ViewVisibilityTracker(
    initialVisibilityState: Int,
    private val scope: AdCoroutineScope,
) {
    private val visibleState = MutableStateFlow(InitialVisibilityState.create(initialVisibilityState, scope, null))

    val sharedVisibility =
        with(scope) {
            // A zero stop timeout cancels the producer as soon as the last subscriber leaves, and
            // the next subscription restarts it.
            channelFlow(VisibilityStateCollector(this@ViewVisibilityTracker))
                .stateIn(scope, SharingStarted.WhileSubscribed(stopTimeoutMillis = 0), visibleState.value.value)
        }
}
