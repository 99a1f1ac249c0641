/*
 * Suspends and switches to the main dispatcher before running DecCollectInnerLambda, so
 * onRenderComplete reaches the callbacks on the main thread whatever context called invoke.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DecCollectLambda(private val callbacks: VastRenderCallbacks) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            DecCollectInnerLambda(callbacks)()
        }
    }
}
