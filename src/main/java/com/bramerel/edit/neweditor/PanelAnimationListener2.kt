/*
 * Runs three kinds of animation from one update listener, chosen by mode. Modes 0 and 1 slide a
 * FrameLayout target down by (1 - value) times the host view's measured height, and mode 0 also
 * requires the host to be a ConstraintLayout. Any other mode blends two gradients held in a
 * GradientAnimState and sets the result as a top-to-bottom background on a LinearLayout.
 */
package com.bramerel.edit.neweditor

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.GradientAnimState

class PanelAnimationListener2(
    val view: View,
    val mode: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val parent = view as ConstraintLayout
                val value = animator.animatedValue as Float
                val targetFrame = target as FrameLayout
                // For example, value 0.5 on an 800 px parent puts the frame 400 px down, and value
                // 1 puts it back in place.
                targetFrame.translationY = (1 - value) * parent.measuredHeight
            }
            1 -> {
                val host = view
                val value = animator.animatedValue as Float
                val frame = target as FrameLayout
                frame.translationY = (1 - value) * host.measuredHeight
            }
            else -> {
                // This reads animatedFraction rather than animatedValue, so the colours follow the
                // animation's progress whatever value range the animator was given.
                val fraction = animator.animatedFraction
                val colorEvaluator = ArgbEvaluator()
                // gradients needs at least two entries, with index 0 giving the colours at
                // fraction 0 and index 1 the colours at fraction 1.
                val animState = target as GradientAnimState
                val startStart = colorEvaluator.evaluate(
                    fraction,
                    animState.gradients[0].start,
                    animState.gradients[1].start
                ) as Int
                val endStart = ArgbEvaluator().evaluate(
                    fraction,
                    animState.gradients[0].end,
                    animState.gradients[1].end
                ) as Int
                // A new drawable is built on every frame from the blended top and bottom colours.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(startStart, endStart)
                )
                val layoutView = view as LinearLayout
                layoutView.background = gradientDrawable
            }
        }
    }
}
