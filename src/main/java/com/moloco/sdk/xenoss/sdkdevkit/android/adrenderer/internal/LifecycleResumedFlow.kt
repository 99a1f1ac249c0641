/*
 * Maps lifecycle events to a Boolean flow, true on ON_RESUME and false on ON_PAUSE, and removes
 * the observer when collection stops.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

internal object LifecycleResumedFlow {
    fun flow(
        lifecycle: Lifecycle,
    ) = channelFlow<Boolean> {
        val listener =
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> trySend(true)
                    Lifecycle.Event.ON_PAUSE -> trySend(false)
                    else -> Unit
                }
            }
        // addObserver replays events up to the current state, so an already resumed lifecycle
        // emits true at once.
        lifecycle.addObserver(listener)
        awaitClose { lifecycle.removeObserver(listener) }
    }
}
