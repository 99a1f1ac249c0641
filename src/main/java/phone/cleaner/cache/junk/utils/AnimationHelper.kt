/*
 * Runs a linear integer animation and suspends the caller on it, passing each frame's value to
 * callback. The continuation goes to a PanelAnimatorListener attached to the animator. Cancelling
 * the coroutine hands the animator to an OomHandler.
 */
package phone.cleaner.cache.junk.utils

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

import com.bramerel.edit.neweditor.PanelAnimatorListener

import kotlinx.coroutines.suspendCancellableCoroutine

object AnimationHelper {

    suspend fun animateInt(fromValue: Int, toValue: Int, duration: Long, callback: (value: Int) -> Unit) =
    suspendCancellableCoroutine<android.animation.Animator> { continuation ->
        val evaluator = IntEvaluator()
        val interpolator = LinearInterpolator()
        val anim = ValueAnimator.ofInt(fromValue, toValue)
            .apply {
                addUpdateListener(IntAnimatorUpdateListener(callback = callback))
                // This listener gets the continuation, so this is where the coroutine is resumed
                // from.
                addListener(PanelAnimatorListener(continuation, 2))
                setEvaluator(evaluator)
                setInterpolator(interpolator)
                startDelay = 0
                setDuration(duration)
                start()
            }
        // The handler is registered after start(), so the animator is already running when
        // cancellation is first possible.
        continuation.invokeOnCancellation(handler = OomHandler(anim = anim))
    }

}
