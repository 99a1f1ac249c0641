package C9

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine builders as the compiled code calls them: [a] makes a supervisor job, [x] is
 * launch with its defaults (a null context or start takes the default), and [J] is withContext
 * called with an explicit continuation (from Java or a hand-written state machine).
 */
object a_2 {

    /** A job whose children fail independently (SupervisorJob with no parent). */
    @JvmStatic
    fun a(): CompletableJob = SupervisorJob()

    /**
     * launch on [scope]; [mask] is the compiler's default-argument mask (bit 1: no context,
     * bit 2: no start), which the null checks cover.
     */
    @JvmStatic
    fun x(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(ctx, st, block)
    }

    /**
     * withContext([context], [block]) resumed through [continuation]; returns the result, or
     * COROUTINE_SUSPENDED while it runs.
     */
    @JvmStatic
    fun <T> J(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T,
        continuation: Continuation<T>
    ): Any? {
        val call: suspend () -> T = { withContext(context, block) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}
