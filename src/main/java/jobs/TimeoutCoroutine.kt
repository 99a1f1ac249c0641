@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package jobs

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletedExceptionally
import java.lang.reflect.Method
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/**
 * The coroutine of a block run under a timeout of [timeMillis]: when the timer fires ([run]) it
 * cancels itself with a TimeoutCancellationException; when it completes it resumes the caller's
 * [continuation] with the block's result or failure.
 */
class TimeoutCoroutine(
    @JvmField val timeMillis: Long,
    @JvmField val continuation: Continuation<Any?>
) : AbstractCoroutine<Any?>(continuation.context, true, true), Runnable {

    /** The context the block was called in. */
    val parentContext: CoroutineContext get() = continuation.context

    override val isScopedCoroutine: Boolean get() = true

    override fun run() {
        cancel(TimeoutCancellationException("Timed out waiting for $timeMillis ms", this))
    }

    /**
     * Completes this coroutine with [result] (a [TimeoutResult] completes it as failed) and
     * answers the job's state after it: a [TimeoutResult] when it failed, the value otherwise, or
     * [SuspendHelper.waitingChildren] while children still run.
     */
    fun completeWith(result: Any?): Any? {
        val proposed = if (result is TimeoutResult) CompletedExceptionally(result.cause, result.handled) else result
        // JobSupport.makeCompletingOnce is internal to kotlinx.coroutines, reached by its JVM name.
        val state = MAKE_COMPLETING_ONCE.invoke(this, proposed)
        return if (state is CompletedExceptionally) TimeoutResult(state.handled, state.cause) else state
    }

    override fun afterCompletion(state: Any?) {
        continuation.intercepted().resumeWith(toResult(state))
    }

    override fun afterResume(state: Any?) {
        continuation.resumeWith(toResult(state))
    }

    private companion object {
        val MAKE_COMPLETING_ONCE: Method = Class.forName("kotlinx.coroutines.JobSupport")
            .getDeclaredMethod("makeCompletingOnce\$kotlinx_coroutines_core", Any::class.java)
            .apply { isAccessible = true }
    }

    private fun toResult(state: Any?): Result<Any?> =
        if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state)
}
