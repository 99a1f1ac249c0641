/*
 * Keeps one lazily created, process-wide fixed pool of daemon worker threads and hands tasks to
 * it.
 */
package app.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** The shared pool for short background jobs such as decoding thumbnails. */
class ExecutorHolder private constructor() {
    /**
     * Numbers the worker threads' names from 1 upward, shared across all threads the factory
     * creates.
     */
    private val counter = AtomicInteger()

    /**
     * Pool size is the processor count minus one but at least two: 8 cores give 7 threads, 2 cores
     * give 2.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(
        maxOf(2, Runtime.getRuntime().availableProcessors() - 1),
        ThreadFactory { r -> Thread(r, "app-worker-${counter.incrementAndGet()}").apply { isDaemon = true } }
    )

    fun execute(task: Runnable) = executor.execute(task)

    companion object {
        private val INSTANCE by lazy { ExecutorHolder() }

        @JvmStatic fun getInstance(): ExecutorHolder = INSTANCE
    }
}
