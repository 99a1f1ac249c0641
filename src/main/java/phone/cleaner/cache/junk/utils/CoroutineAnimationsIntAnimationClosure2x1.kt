/*
 * When invoked, with or without a cause, removes every update listener from the held animator and
 * then cancels it.
 */
package phone.cleaner.cache.junk.utils

import android.animation.ValueAnimator

internal class CoroutineAnimationsIntAnimationClosure2x1(val animator: ValueAnimator) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        animator.run {
            removeAllUpdateListeners()
            cancel()
        }
    }
}
