/*
 * Forwards a render-complete signal to the held VastRenderCallbacks whenever an instance is
 * invoked.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderCallbacks

class DecCollectInnerLambda(private val callbacks: VastRenderCallbacks) {
    operator fun invoke() {
        callbacks.onRenderComplete()
    }
}
