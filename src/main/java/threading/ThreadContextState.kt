package threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread values that the [ThreadContextElement]s of [context] replaced when a coroutine
 * entered the thread, slot by slot in the order they were updated, so that each old value can be
 * restored with its element when the coroutine leaves.
 */
class ThreadContextState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField val values = arrayOfNulls<Any?>(size)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)

    /** The next free slot of [values] and [elements]. */
    @JvmField var count = 0

}
