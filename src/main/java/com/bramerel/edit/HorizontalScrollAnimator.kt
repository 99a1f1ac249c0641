/*
 * Animator listener that scrolls the activity's list horizontally to each animated Int offset.
 */
package com.bramerel.edit

import android.animation.ValueAnimator

class HorizontalScrollAnimator(val activity: EditorActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val activity = activity
        val i = EditorActivity.DEFAULT_INDEX
        val value = animation.animatedValue as Int
        // scrollBy is relative, so the current offset is subtracted first: animating to 300 from
        // offset 120 scrolls by 180.
        val scrollDiff = value - activity.binding.recyclerView.computeHorizontalScrollOffset()
        activity.binding.recyclerView.scrollBy(scrollDiff, 0)
    }
}
