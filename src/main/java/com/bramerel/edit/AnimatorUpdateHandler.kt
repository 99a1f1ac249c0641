package com.bramerel.edit

import android.animation.ValueAnimator
import com.elnerex.spananimation.SpanScaleGestureHandler

/**
 * Mode 0 scrolls the tab list of an EditorActivity; other modes scale a SpanScaleGestureHandler's list.
 * The target must match the mode, or the cast throws.
 */
class AnimatorUpdateHandler(val target: Any, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val i = EditorActivity.DEFAULT_INDEX
                val value = animation.animatedValue as Int
                val target = target as EditorActivity
                // scrollBy takes a delta: a value of 300 at offset 120 scrolls by 180.
                val scrollDiff = value - target.binding.recyclerView.computeHorizontalScrollOffset()
                target.binding.recyclerView.scrollBy(scrollDiff, 0)
            }

            else -> {
                val scale = animation.animatedValue as Float
                val target = target as SpanScaleGestureHandler
                target.recyclerView.scaleX = scale
                target.recyclerView.scaleY = scale
            }
        }
    }
}
