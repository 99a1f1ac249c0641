/*
 * Closed set of events sent on a companion controller's events flow; Error wraps the AdError
 * reported when rendering fails.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError

internal sealed class CompanionEvent {
    object Shown : CompanionEvent()
    object Dismissed : CompanionEvent()
    object Completed : CompanionEvent()
    data class Error(val error: AdError) : CompanionEvent()
}
