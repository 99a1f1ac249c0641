/*
 * Drives a progress bar Animatable: it jumps to the current progress, then either animates
 * linearly to full over the remaining time or stops.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ProgressState
import app.util3.AppHelpers

private class VastProgressBarAnimationLambda(
    private val progressAnimatable: Animatable<Float, AnimationVector1D>,
    private val targetProgress: Float,
    private val autoAnimate: Boolean,
    private val progressState: ProgressState,
) {
    suspend operator fun invoke() {
        progressAnimatable.snapTo(targetProgress)

        if (autoAnimate && progressState is ProgressState.ElapsedProgress) {
            // The remaining time is end minus start, clamped at zero; for example, start 2000 and
            // end 5000 give 3000 ms, while end 0 or a start beyond end give 0, so the tween has no
            // duration.
            val remainingDuration: Int = when (val state = progressState) {
                is ProgressState.ElapsedProgress -> {
                    val end = state.end
                    val remaining = if (end == 0L) 0 else (end - state.start).toInt()
                    if (remaining < 0) 0 else remaining
                }
                else -> 0
            }

            progressAnimatable.animateTo(
                targetValue = 1f,
                animationSpec = AppHelpers.createTweenSpec(
                    durationMs = remainingDuration,
                    easing = LinearEasing,
                ),
            )
        } else {
            // Without auto-animation, any running animation is halted, which leaves the bar at the
            // snapped value.
            progressAnimatable.stop()
        }
    }
}
