/*
 * Adapts an AdViewModel to a function that takes a button interaction, so each call made through
 * that callback is forwarded to onButtonRendered.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

@JvmInline
private value class ButtonRenderedFunctionReference(
    private val receiver: AdViewModel,
) : (CustomUserEventBuilderService.UserInteraction.Button) -> Unit {
    override fun invoke(p1: CustomUserEventBuilderService.UserInteraction.Button) = receiver.onButtonRendered(p1)
}
