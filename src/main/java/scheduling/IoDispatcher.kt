package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The coroutine dispatcher for blocking I/O: every block runs on [Dispatchers.IO]. */
object IoDispatcher : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.IO.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        Dispatchers.IO.dispatch(context, block)

    override fun toString(): String = "Dispatchers.IO"
}
