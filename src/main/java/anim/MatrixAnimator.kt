package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.view.animation.DecelerateInterpolator

/**
 * An animator, not yet started, that moves [matrix] in place from its current values to those of
 * [target], value by value, calling [onUpdate] after each step and [onEnd] once it ends.
 */
fun createMatrixAnimator(
    matrix: Matrix,
    target: Matrix,
    onUpdate: () -> Unit,
    onEnd: () -> Unit
): Animator {
    val from = FloatArray(9).also { matrix.getValues(it) }
    val to = FloatArray(9).also { target.getValues(it) }
    val current = FloatArray(9)
    return ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300L
        interpolator = DecelerateInterpolator()
        addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            for (i in 0 until 9) {
                current[i] = from[i] + (to[i] - from[i]) * fraction
            }
            matrix.setValues(current)
            onUpdate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
    }
}
