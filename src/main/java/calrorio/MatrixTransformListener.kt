/*
 * Update listener that rebuilds a matrix from identity on each frame. It applies scale, then
 * translation, then rotation about a pivot, each taken from the animator's fraction and the stored
 * start and end values. It then passes the fraction to a callback.
 */
package calrorio

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Point

import app.callbacks.Logger

import kotlin.jvm.internal.Ref

/**
 * Listens for [ValueAnimator] updates and applies them to a [Matrix].
 */
class MatrixTransformListener(
    val matrix: Matrix,
    val startScale: Float,
    val endScale: Float,
    val startTranslateX: Float,
    val endTranslateX: Float,
    val startTranslateY: Float,
    val endTranslateY: Float,
    val startRotation: Ref.FloatRef,
    val endRotation: Ref.FloatRef,
    val pivot: Point,
    val onUpdate: (Float) -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        matrix.reset()

        val fraction = it.animatedValue as Float

        // Linear blend: start 1, end 2 and fraction 0.25 give 1.25, applied to both axes.
        val scale = startScale + (endScale - startScale) * fraction
        matrix.postScale(scale, scale)

        val translateX = Logger.scaleWithOffset(endTranslateX, startTranslateX, fraction, startTranslateX)
        val translateY = Logger.scaleWithOffset(endTranslateY, startTranslateY, fraction, startTranslateY)

        matrix.postTranslate(translateX, translateY)

        val rotate = Logger.scaleWithOffset(endRotation.element, startRotation.element, fraction, startRotation.element)

        // Rotating last turns the already scaled and shifted content around the pivot in the
        // matrix's final coordinates.
        matrix.postRotate(rotate, pivot.x.toFloat(), pivot.y.toFloat())

        onUpdate(fraction)
    }
}
