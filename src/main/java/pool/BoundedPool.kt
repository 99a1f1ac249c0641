package pool

import java.util.ArrayDeque

/**
 * A pool that keeps at most [capacity] idle instances. [borrow] reuses an idle one or makes a new
 * one with [createInstance]; [recycle] checks the instance with [validateInstance], readies it with
 * [prepare] and keeps it while there is room.
 */
abstract class BoundedPool<T : Any>(val capacity: Int) : Pool<T> {
    private val idle = ArrayDeque<T>()

    protected abstract fun createInstance(): T

    protected open fun prepare(instance: T): T = instance

    protected open fun validateInstance(instance: T) {}

    override fun borrow(): T = synchronized(idle) { idle.pollFirst() } ?: createInstance()

    override fun recycle(instance: T) {
        validateInstance(instance)
        val ready = prepare(instance)
        synchronized(idle) {
            if (idle.size < capacity) idle.addFirst(ready)
        }
    }

    override fun close() {
        synchronized(idle) { idle.clear() }
    }
}
