/*
 * Holds a click callback and runs it synchronously when invoked.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

internal class VastIconClickSuspendLambda(val onClickCallback: () -> Unit) {
    operator fun invoke() = onClickCallback()
}
