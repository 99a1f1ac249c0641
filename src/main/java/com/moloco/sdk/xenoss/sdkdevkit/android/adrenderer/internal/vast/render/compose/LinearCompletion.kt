package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Calls the listener's completion callback on the main dispatcher.
 *
 * @param vastDecoderContract listener to notify.
 */
suspend fun LinearCompletion(
    vastDecoderContract: LinearAdListener
) {
    // onComplete always runs on the main dispatcher, so callers may suspend here from any thread.
    withContext(Dispatchers.Main) {
        vastDecoderContract.onComplete()
    }
}
