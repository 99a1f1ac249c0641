/*
 * Lets a privacy-icon display be passed wherever a no-argument Unit function is expected,
 * forwarding each call to onVastPrivacyIconDisplayed on the held callbacks.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderCallbacks

class DecPrivacyDisplayedRef(
    private val controller: VastRenderCallbacks,
) : Function0<Unit> {
    override fun invoke() {
        controller.onVastPrivacyIconDisplayed()
    }
}
