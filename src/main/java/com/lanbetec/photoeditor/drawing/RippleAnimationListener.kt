/*
 * Updates a view on each animation frame: kind 0 slides a DrawingView preview, and any other kind
 * expands a ripple button's ring and fades its fill.
 */
package com.lanbetec.photoeditor.drawing

import android.animation.ValueAnimator
import android.view.View
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.view.WaterRippleButtonForJunk

class RippleAnimationListener(
    private val kind: Int,
    private val target: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val value = animation.animatedValue as Float
                val drawingView = target as DrawingView
                drawingView.previewX = value
                drawingView.invalidate()
            }

            else -> {
                val progress = animation.animatedValue.toString().toFloat()
                val ripple = target as WaterRippleButtonForJunk
                val inset = ripple.startRadius
                // With startRadius 40 and progress 0.5, offset is 20, so both centers become 20
                // and the ring edges move out by 20.
                val offset = inset * progress
                ripple.centerY = inset - offset
                ripple.centerX = ripple.centerY
                ripple.ringRight = ripple.innerRight + offset
                ripple.ringBottom = ripple.innerBottom + offset
                // Fill fades as progress rises: 0.5 gives 127 after truncation.
                ripple.fillPaint.setAlpha(((1 - progress) * 255).toInt())
                ripple.invalidate()
            }
        }
    }
}
