@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package jobs

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** The timer of a coroutine context: its dispatcher's own, or the default one. */
object DelayProvider {

    /** Schedules a block after a delay on the timer of a context. */
    class TimeoutScheduler(private val delay: Delay) {
        fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
            delay.invokeOnTimeout(timeMillis, block, context)
    }

    @JvmStatic
    fun getDelay(context: CoroutineContext): TimeoutScheduler = TimeoutScheduler(
        (context[ContinuationInterceptor] as? Delay) ?: kotlinx.coroutines.DefaultDelay)
}
