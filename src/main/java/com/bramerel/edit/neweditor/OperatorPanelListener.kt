/*
 * Slides a FrameLayout vertically as a ValueAnimator runs, offsetting it by (1 - value) times the
 * measured height of a second view. Modes other than 0 cast both views to
 * DrawingOperatorPanelView, so they need that type.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import com.bramerel.edit.neweditor.draw.DrawingOperatorPanelView

class OperatorPanelListener(
    val layout: FrameLayout,
    val view: View,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val value = animator.animatedValue as Float
                // For example, value 0.25 with a 400 px view gives 300 px down, and at 1 the
                // layout rests at 0.
                layout.translationY = (1 - value) * view.measuredHeight
            }
            else -> {
                val value = animator.animatedValue as Float
                (layout as DrawingOperatorPanelView).translationY =
                    (1 - value) * (view as com.bramerel.edit.neweditor.draw.DrawingOperatorPanelView).measuredHeight
            }
        }
    }
}
