package progress

import java.util.concurrent.atomic.AtomicInteger

/**
 * The progress report of one story run: how many photos the detector has handled so far. The
 * worker makes one and hands it to DetectProcessor; it is safe to count from several threads.
 */
class ChangeCounter {
    private val handled = AtomicInteger()

    /** Counts [count] more handled photos and gives the new total. */
    fun add(count: Int = 1): Int = handled.addAndGet(count)

    /** The photos handled so far. */
    val count: Int
        get() = handled.get()
}
