/*
 * Moves a frame layout vertically by the unplayed fraction of another view's measured height. An
 * animator going from 0 to 1 therefore slides the layout up into place, and one going from 1 to 0
 * slides it down out of view.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintFrameSlideListener(
    val layout: FrameLayout,
    val view: View,
    val kind: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Both branches compute the same offset; kind 0 only adds a cast that throws
        // ClassCastException unless view is a ConstraintLayout. With a value of 0.25 and a height
        // of 400, the layout sits 300 px lower.
        when (kind) {
            0 -> {
                layout.translationY =
                    (1 - (animator.animatedValue as Float)) * (view as ConstraintLayout).measuredHeight
            }

            else -> {
                layout.translationY =
                    (1 - (animator.animatedValue as Float)) * view.measuredHeight
            }
        }
    }
}
