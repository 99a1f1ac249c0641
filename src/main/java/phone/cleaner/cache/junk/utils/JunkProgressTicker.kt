package phone.cleaner.cache.junk.utils

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Runs the scan progress from one value to another over a time, on the main thread, handing each
 * value to a callback, and returns when the end value is reached. Cancelling the caller stops the
 * animation.
 */
object JunkProgressTicker {

    suspend fun tick(from: Int, to: Int, durationMillis: Long, onValue: (Int) -> Unit) =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val animator = ValueAnimator.ofInt(from, to).apply {
                    duration = durationMillis
                    interpolator = LinearInterpolator()
                    addUpdateListener(IntAnimatorUpdateListener(onValue))
                    addListener(object : android.animation.AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            if (continuation.isActive) continuation.resume(Unit)
                        }
                    })
                }
                continuation.invokeOnCancellation(CoroutineAnimationsIntAnimationClosure2x1(animator))
                animator.start()
            }
        }
}
