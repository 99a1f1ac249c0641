/*
 * Moves the timer's progress to match a new seconds value and then publishes that value. It
 * compares the seconds shown in remainingState with initialSeconds, animating a drop at one second
 * of animation per second lost and snapping for any other change. The finally block updates
 * remainingState and calls onFinish at zero even if the animation is cancelled, for example when
 * RewardedTimerSyncCoroutine stops the same Animatable.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.r
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

internal object RewardedTimerAnimationCoroutine {

    suspend fun run(
        initialSeconds: Int,
        totalSeconds: Int,
        progressAnimatable: Animatable<Float, AnimationVector1D>,
        onFinish: () -> Unit,
        remainingState: MutableState<Int>,
    ) {
        val i = remainingState.value
        val targetFraction = progressFraction(initialSeconds, totalSeconds)
        try {
            // If 10 seconds are shown and the new value is 7, the difference of 3 gives a 3000 ms
            // tween toward the new fraction.
            if (initialSeconds < i) {
                val diff = i - initialSeconds
                val safeDiff = if (diff < 0) 0 else diff
                val duration = safeDiff * 1000
                val safeDuration = if (duration < 0) 0 else duration
                progressAnimatable.animateTo(
                    targetFraction,
                    tween(durationMillis = safeDuration, easing = r.b),
                )
            } else {
                // Equal or rising seconds jump to the target with no animation.
                progressAnimatable.snapTo(targetFraction)
            }
        } catch (e: CancellationException) {
            // Cancellation is swallowed; the finally block still syncs the displayed seconds.
        } finally {
            remainingState.value = initialSeconds
            if (initialSeconds == 0) onFinish()
        }
    }
}
