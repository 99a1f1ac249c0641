package com.elnerex.spananimation

import android.animation.ValueAnimator

/**
 * Moves the list's scale back towards 1 while the rubber-band animation of a refused pinch runs.
 */
class CropPagerAdapter(private val handler: SpanScaleGestureHandler) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        handler.scaleListener.currentScale = scale
        handler.recyclerView.scaleX = scale
        handler.recyclerView.scaleY = scale
    }
}
