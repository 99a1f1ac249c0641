/*
 * Returns the listener's onVastPrivacyIconClick as a function reference for callers to invoke
 * later.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearAdListener

fun LinearPrivacyClickReference(vastDecoderContract: LinearAdListener) =
    vastDecoderContract::onVastPrivacyIconClick
