package com.lanbetec.photoeditor.croprotateperspective.perspective

import android.animation.ValueAnimator

/**
 * Brings the controller's perspective back towards none: the animator runs a factor from 1 to 0,
 * and each frame sets both angles to that share of the angles they had when the animation began,
 * then tells [onProgressChanged] to redraw.
 */
class AnimationUpdateListener(
    private val controller: PerspectiveController,
    private val onProgressChanged: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    private val startX = controller.perspectiveX
    private val startY = controller.perspectiveY

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val factor = (animation.animatedValue as? Float) ?: return
        controller.perspectiveX = startX * factor
        controller.perspectiveY = startY * factor
        onProgressChanged()
    }
}
