/*
 * Base pool whose recycle and close are final no-ops, so subclasses cannot override them.
 */
package pool

internal abstract class PoolBase<T : Any> : Pool<T> {
    final override fun recycle(instance: T): Unit = Unit
    final override fun close(): Unit = Unit
}
