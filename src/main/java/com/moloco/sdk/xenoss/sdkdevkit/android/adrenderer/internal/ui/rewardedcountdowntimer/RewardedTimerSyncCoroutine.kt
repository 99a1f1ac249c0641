/*
 * Stops the shared progress Animatable while the timer has not finished. Stopping it cancels any
 * running animation, which RewardedTimerAnimationCoroutine catches before it syncs the seconds.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal object RewardedTimerSyncCoroutine {

    suspend fun run(
        progressAnimatable: Animatable<Float, AnimationVector1D>,
        finishedState: MutableState<Boolean>,
    ) {
        if (!finishedState.value) {
            progressAnimatable.stop()
        }
    }
}
