package refcount

/**
 * A shared resource's reference count. RunnableDispatcher task 24 gives one reference back, and
 * [listener] is told once the count falls to zero, so the holder can free the resource.
 */
class RefCounter(@JvmField var refCount: Int, @JvmField val listener: ReleaseListener) {

    /** Told when the last reference is given back. */
    fun interface ReleaseListener {
        fun onReleased()
    }
}
