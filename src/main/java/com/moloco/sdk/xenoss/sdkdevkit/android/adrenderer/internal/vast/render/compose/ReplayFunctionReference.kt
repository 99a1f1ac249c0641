/*
 * Adapts an AdViewModel to a no-argument function, so each invocation calls its onReplay handler.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel

@JvmInline
private value class ReplayFunctionReference(
    private val receiver: AdViewModel,
) : () -> Unit {
    override fun invoke() = receiver.onReplay()
}
