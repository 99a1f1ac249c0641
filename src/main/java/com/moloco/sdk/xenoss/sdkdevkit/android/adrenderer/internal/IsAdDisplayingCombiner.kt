/*
 * True only when load was called and the loaded state is set.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

internal class IsAdDisplayingCombiner {
    suspend fun combine(loadCalled: Boolean, loadedState: Boolean): Boolean = loadCalled && loadedState
}
