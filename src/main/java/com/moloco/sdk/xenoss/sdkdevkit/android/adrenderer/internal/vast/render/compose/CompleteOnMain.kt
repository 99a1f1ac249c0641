/*
 * Runs completePlayback on the main dispatcher, so tracking and the Completed event happen on the
 * main thread whatever context the caller is in.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller suspends until completePlayback has returned.
 */
internal suspend fun completeOnMain(state: CompanionState) = withContext(Dispatchers.Main) {
    completePlayback(state)
}
