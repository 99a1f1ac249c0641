package pool

import java.io.Closeable

/** A pool of reusable instances: [borrow] takes one, [recycle] hands it back. */
interface Pool<T : Any> : Closeable {
    fun borrow(): T

    fun recycle(instance: T)
}
