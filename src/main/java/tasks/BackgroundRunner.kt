package tasks

import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs work off the main thread: called on the main thread, the work goes to a shared pool of
 * background threads; called on any other thread, it runs there at once.
 */
object BackgroundRunner {

    private val count = AtomicInteger()

    private val executor: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "background-${count.incrementAndGet()}").apply { isDaemon = true }
    }

    @JvmStatic
    fun run(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executor.execute(action)
        } else {
            action()
        }
    }

    /** Queues [action] on the pool whatever thread calls. */
    @JvmStatic
    fun submit(action: () -> Unit) = executor.execute(action)
}
