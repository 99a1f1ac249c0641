/*
 * Turns lifecycle events into shown and hidden callbacks, choosing the event pair by API level.
 * Above 23 it uses start and stop, and at 23 or below it uses resume and pause. For example, on
 * API 23 ON_START does nothing and ON_RESUME calls onShown.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleVisibilityObserver(
    private val onShown: () -> Unit,
    private val onHidden: () -> Unit,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> if (Build.VERSION.SDK_INT > 23) onShown()
            Lifecycle.Event.ON_RESUME -> if (Build.VERSION.SDK_INT <= 23) onShown()
            Lifecycle.Event.ON_PAUSE -> if (Build.VERSION.SDK_INT <= 23) onHidden()
            Lifecycle.Event.ON_STOP -> if (Build.VERSION.SDK_INT > 23) onHidden()
            else -> Unit
        }
    }
}
