/*
 * Rebuilds a matrix each frame from three animators' current values, then runs a callback.
 */
package calrorio

import android.animation.ValueAnimator
import android.graphics.Matrix

import app.factory.SwitchTask

/**
 * Listens for [ValueAnimator] updates and applies them to a [Matrix].
 *
 */
class MatrixScaleTranslateListener(
    val matrix: Matrix,
    val scaleAnimator: ValueAnimator,
    val translateXAnimator: ValueAnimator,
    val translateYAnimator: ValueAnimator,
    val onUpdate: SwitchTask
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        // Starting from identity stops frames compounding.
        matrix.reset()

        val currentScale = scaleAnimator.animatedValue as Float
        // The scale animator feeds both axes, so scaling stays uniform.
        matrix.preScale(currentScale, scaleAnimator.animatedValue as Float)

        val currentOffsetX = translateXAnimator.animatedValue as Float
        val currentOffsetY = translateYAnimator.animatedValue as Float

        // Posted after scaling, so offsets stay unscaled: scale 2 and offset 10 map (5,0) to
        // (20,0).
        matrix.postTranslate(currentOffsetX, currentOffsetY)

        onUpdate()
    }
}
