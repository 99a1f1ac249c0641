package com.elnerex.spananimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Leaves the pinch state at scale 1 once the rubber-band animation ends or is cancelled.
 */
class CropPageCallback(
    private val listener: SpanScaleGestureHandler.OnScaleGestureListenerImpl,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        listener.currentScale = 1f
        listener.lastProgress = 0f
    }

    override fun onAnimationCancel(animation: Animator) {
        onAnimationEnd(animation)
    }
}
