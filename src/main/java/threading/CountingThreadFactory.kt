package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes the start-up pool's threads: each is named "startup-task-N", N counted by [counter], and
 * runs at background priority as a daemon, so it never keeps the process alive.
 */
class CountingThreadFactory(private val counter: AtomicInteger) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(
            { android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND); runnable.run() },
            "startup-task-${counter.incrementAndGet()}"
        )
        thread.isDaemon = true
        return thread
    }
}
