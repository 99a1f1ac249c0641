/*
 * Adapts an AdViewModel to a no-argument function whose every invocation calls onCTA on it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel

@JvmInline
private value class CtaFunctionReference(
    private val receiver: AdViewModel,
) : () -> Unit {
    override fun invoke() = receiver.onCTA()
}
