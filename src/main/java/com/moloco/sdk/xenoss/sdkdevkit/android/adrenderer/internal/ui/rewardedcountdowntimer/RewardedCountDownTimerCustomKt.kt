/*
 * Draws a rewarded countdown timer from ad markup and works out how full its progress indicator
 * should be. RewardedCountDownTimerCustom turns the markup's single size into a square box and its
 * horizontal and vertical positions into an alignment. It then draws either the default timer or,
 * when custom text is present, the custom-text timer, passing both the start and total seconds
 * through unchanged. progressFraction is a pure helper that RewardedTimerAnimationCoroutine also
 * uses to set its animation target.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.C_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.n_2
import com.moloco.sdk.internal.AlignmentMapper
import com.moloco.sdk.internal.ortb.model.AdMarkup
import lambdas.CustomTimerSemantics
import lambdas.DefaultTimerSemantics
import sizes.SizeBuilder
import units.SizeReader

/**
 * Maps seconds left to a fill fraction, counting down to one rather than zero. For example, 6 of
 * 11 gives (6-1)/(11-1) = 0.5, and 11 of 11 gives 1.
 */
internal fun progressFraction(initialSeconds: Int, totalSeconds: Int): Float {
    // The unsigned comparison turns negative totals into huge values, so only totals of 0 or 1
    // take this branch, which keeps the divisor below from being zero.
    return if (totalSeconds.toUInt() <= 1u) {
        // With no range to interpolate, the fraction is all or nothing: 0 seconds left is empty
        // and any other value is full.
        if (initialSeconds == 0) 0f else 1f
    } else {
        (initialSeconds.toUInt().toFloat() - 1f) / (totalSeconds.toUInt().toFloat() - 1f)
    }
}

@Composable
internal fun RewardedCountDownTimerCustom(
    countDownTimer: AdMarkup,
    initialSeconds: Int,
    totalSeconds: Int,
    onTimerFinish: () -> Unit,
) {
    // The markup holds one size value, which is used for both width and height.
    val size = SizeBuilder.create(countDownTimer.size, countDownTimer.size)
    val alignment = AlignmentMapper.toAlignment(
        countDownTimer.horizontalPosition,
        countDownTimer.verticalPosition,
    )
    Box(
        modifier = C_2.b,
        contentAlignment = alignment,
    ) {
        val color = countDownTimer.textColor
        val progressColor = countDownTimer.progressColor
        if (countDownTimer.isDefault) {
            RewardedCountdownTimer.CountdownTimer(
                textColor = color,
                progressColor = progressColor,
                modifier = n_2.a(
                    Modifier,
                    remember { DefaultTimerSemantics(8) },
                ),
                correction = 0f,
                boxSize = SizeReader.width(size),
                onTimerFinish = onTimerFinish,
                countdownText = null,
                startCountdownSeconds = initialSeconds,
                initialCountdownSeconds = totalSeconds,
            )
        } else {
            val customText = countDownTimer.text
            // In the custom style, a null or empty text draws nothing inside the box.
            if (customText != null && customText.isNotEmpty()) {
                RewardedCountDownTimer(
                    textColor = color,
                    progressColor = progressColor,
                    modifier = n_2.a(
                        Modifier,
                        remember { CustomTimerSemantics(6) },
                    ),
                    correction = 0f,
                    boxSize = SizeReader.width(size),
                    onTimerFinish = onTimerFinish,
                    countdownText = customText,
                    null,
                    startCountdownSeconds = initialSeconds,
                    initialCountdownSeconds = totalSeconds,
                )
            }
        }
    }
}
