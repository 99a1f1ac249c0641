package app.events

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs short jobs (sharing, file look-ups) off the main thread. Up to four jobs run at once; the
 * others wait in order. Idle threads end after 30 seconds.
 */
object BackgroundExecutor {

    private val threadCount = AtomicInteger()

    private val executor: ExecutorService = ThreadPoolExecutor(
        4, 4, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(),
        ThreadFactory { r ->
            Thread(r, "background-" + threadCount.incrementAndGet()).apply { isDaemon = true }
        },
    ).apply { allowCoreThreadTimeOut(true) }

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
