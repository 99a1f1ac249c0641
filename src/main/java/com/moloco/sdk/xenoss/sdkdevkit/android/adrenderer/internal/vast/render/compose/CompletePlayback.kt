/*
 * Ends a companion's playback by firing any pending tracking URLs through VastTracker and then
 * dispatching CompanionEvent.Completed on the controller.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionControllerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionState

// Fires the pending tracking URLs once, then reports completion.
internal fun completePlayback(state: CompanionState) {
    (state as CompanionControllerImpl).apply {
        with(eventTracker) {
            // A null value means nothing is pending or the URLs were already fired, so tracking is
            // skipped.
            pendingUrls?.let {
                VastTracker.trackDefault(tracker, it)
                // Clearing the list stops a repeated call from tracking the URLs again.
                pendingUrls = null
            }
        }
        // Dispatched on every call, whether or not URLs were pending.
        dispatchEvent(CompanionEvent.Completed)
    }
}
