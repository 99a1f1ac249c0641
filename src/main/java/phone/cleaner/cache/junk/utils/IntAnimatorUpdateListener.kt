/*
 * Passes each frame's animated value to a callback, cast to Int. It suits ValueAnimator.ofInt
 * animators.
 */
package phone.cleaner.cache.junk.utils

import android.animation.ValueAnimator

class IntAnimatorUpdateListener(private val callback: (value: Int) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        callback(valueAnimator.animatedValue as Int)
    }
}
