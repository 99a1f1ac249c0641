package concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Named thread pools for the picture story work. */
object ThreadPools {

    /**
     * A new pool of [maxThreads] threads named "[threadName]-1", "[threadName]-2"... Tasks beyond
     * the thread count wait in an unbounded queue and run in submission order, so a pool of one
     * thread runs its tasks one after another. The caller shuts the pool down when done.
     */
    @JvmStatic
    fun create(maxThreads: Int, threadName: String): ExecutorService {
        val count = AtomicInteger()
        val factory = ThreadFactory { runnable ->
            Thread(runnable, "$threadName-${count.incrementAndGet()}")
        }
        return ThreadPoolExecutor(
            maxThreads, maxThreads, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), factory
        )
    }
}
