/*
 * Offsets a frame layout vertically by the unplayed fraction of a separate view's measured height.
 * Values from 0 to 1 therefore bring the layout up from that height to its resting place.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout

class FrameSlideListener(
    val layout: FrameLayout,
    val view: View,
    val kind: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Both branches are identical. At 0.5 with a 300 px view, the layout sits 150 px low.
        when (kind) {
            0 -> {
                layout.translationY =
                    (1 - (animator.animatedValue as Float)) * view.measuredHeight
            }

            else -> {
                layout.translationY =
                    (1 - (animator.animatedValue as Float)) * view.measuredHeight
            }
        }
    }
}
