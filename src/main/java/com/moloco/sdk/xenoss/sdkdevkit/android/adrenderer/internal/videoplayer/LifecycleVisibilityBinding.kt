/*
 * Ties visibility callbacks to a Lifecycle. Construction registers the observer, so callbacks can
 * fire at once if the lifecycle has already started. destroy unregisters it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import androidx.lifecycle.Lifecycle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable

class LifecycleVisibilityBinding(
    private val lifecycle: Lifecycle,
    onShown: () -> Unit,
    onHidden: () -> Unit,
) : Destroyable {
    private val observer = LifecycleVisibilityObserver(onShown, onHidden)

    init {
        lifecycle.addObserver(observer)
    }

    override fun destroy() {
        lifecycle.removeObserver(observer)
    }
}
