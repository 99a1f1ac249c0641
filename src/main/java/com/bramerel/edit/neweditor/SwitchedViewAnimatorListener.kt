/*
 * Routes one animated value to one of four targets chosen by kind. Kind 0 slides a view group,
 * kind 1 fades a FloatDataView, kind 2 forwards the value to a ViewHolderController, and any other
 * kind expands and fades a ripple rectangle on WaterRippleButtonForPinSet.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.ViewGroup
import controller.ViewHolderController
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.WaterRippleButtonForPinSet
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView

class SwitchedViewAnimatorListener(
    val target: Any?,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // Value 0 leaves the group in place, and value 1 moves it down by one full measured
            // height.
            0 -> {
                val value = animator.animatedValue as Float
                (target as ViewGroup).translationY =
                    value * target.measuredHeight
            }

            1 -> {
                val value = animator.animatedValue as Float
                (target as FloatDataView).alpha = value
            }

            // The value is passed on unchanged, and no view property is set here.
            2 -> {
                (target as ViewHolderController).onValueChanged(animator.animatedValue as Float)
            }

            else -> {
                // Grow the ripple rectangle outwards and fade it out as the animation runs.
                val value = animator.animatedValue.toString().toFloat()
                val outerPaint = target as WaterRippleButtonForPinSet
                // At value 1, offsetX 10 and trackWidth 100 give left 0 and right 120.
                val safeInset = outerPaint.offsetX * value
                // Left and top move from the offset toward zero while right and bottom grow by the
                // same inset, so the rectangle widens by twice offsetX and grows taller by twice
                // offsetY.
                outerPaint.rippleLeft = outerPaint.offsetX + 0.0f - safeInset
                val safeInset2 = outerPaint.offsetY * value
                outerPaint.rippleTop = outerPaint.offsetY + 0.0f - safeInset2
                outerPaint.rippleRight =
                    outerPaint.offsetX + outerPaint.trackWidth + safeInset
                outerPaint.rippleBottom =
                    outerPaint.offsetY + outerPaint.trackHeight + safeInset2
                // Alpha falls from 255 at value 0 to 0 at value 1; value 0.5 gives 127 after
                // truncation.
                outerPaint.gradientPaint.alpha = ((1 - value) * 255).toInt()
                // Invalidating makes the button redraw with the new rectangle and alpha.
                outerPaint.invalidate()
            }
        }
    }
}
