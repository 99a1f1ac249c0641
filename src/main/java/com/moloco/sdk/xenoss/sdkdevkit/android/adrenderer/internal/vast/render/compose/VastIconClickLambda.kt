/*
 * Runs an icon click callback on the main dispatcher, suspending the caller until the callback has
 * returned.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class VastIconClickLambda(private val onClickCallback: () -> Unit) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        VastIconClickSuspendLambda(onClickCallback)()
    }
}
