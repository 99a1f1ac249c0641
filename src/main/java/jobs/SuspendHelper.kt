@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jobs

import kotlinx.coroutines.unboxState

/** The job-state markers of kotlinx.coroutines that a hand-made coroutine start reads. */
object SuspendHelper {
    /** The state a job answers while it still waits for its children. */
    @JvmField
    val waitingChildren: Any = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

    /** The value of a final job state, unwrapped from its incomplete-state box. */
    @JvmStatic
    fun unbox(state: Any?): Any? = state.unboxState()
}
