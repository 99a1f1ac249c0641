/*
 * Scrolls the editor's horizontal list along an animation whose values are absolute scroll
 * offsets.
 */
package com.bramerel.edit

import android.animation.ValueAnimator

class ScrollAnimatorListener(private val activity: EditorActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val intValue: Int = animation.animatedValue as Int
        // For example, a value of 300 with the list at 120 scrolls by 180. Passing the raw value
        // instead would add it again on every frame.
        activity.binding.recyclerView.scrollBy(intValue - activity.binding.recyclerView.computeHorizontalScrollOffset(), 0)
    }
}
