/*
 * Copies each animation frame's float value into the drawable's progress and invalidates it so it
 * redraws.
 */
package ui.animation

import android.animation.ValueAnimator

class FloatAnimationListener(
    val owner: SpanAnimationDrawable
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        (it.animatedValue as Float).let { value ->
            with(owner) {
                progress = value
                invalidateSelf()
            }
        }
    }
}
