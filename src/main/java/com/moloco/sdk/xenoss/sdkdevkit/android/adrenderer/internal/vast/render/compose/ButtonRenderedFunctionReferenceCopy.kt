/*
 * Wraps an AdViewModel as a callback over button interactions, with the same behaviour as
 * ButtonRenderedFunctionReference: each invocation is forwarded to the view model's
 * onButtonRendered.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

@JvmInline
private value class ButtonRenderedFunctionReferenceCopy(
    private val receiver: AdViewModel,
) : (CustomUserEventBuilderService.UserInteraction.Button) -> Unit {
    override fun invoke(p1: CustomUserEventBuilderService.UserInteraction.Button) = receiver.onButtonRendered(p1)
}
