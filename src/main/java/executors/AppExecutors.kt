/*
 * Runs background tasks on one fixed-size pool of daemon threads, built on first use; io() queues
 * a task there, and idle threads, core ones included, end after 30 seconds.
 */
package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The app's shared I/O pool; App shuts it down in onTerminate. */
object AppExecutors {
    private val count = AtomicInteger(0)

    @JvmStatic
    val ioExecutor: ExecutorService by lazy {
        // Cores clamped to 2..4: 8 cores give 4 threads, 1 core gives 2.
        val threads = maxOf(2, minOf(Runtime.getRuntime().availableProcessors(), 4))
        ThreadPoolExecutor(
            threads, threads, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(),
            ThreadFactory { r -> Thread(r, "app-io-${count.incrementAndGet()}").apply { isDaemon = true } }
        ).apply { allowCoreThreadTimeOut(true) }
    }

    @JvmStatic
    fun io(task: Runnable) = ioExecutor.execute(task)
}
