package app.actions

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The threads the ad and startup helpers run on: a main-thread handler, a single background
 * thread for ordered work, and a queue of tasks that wait until startup is [ready] (then the
 * startup code hands them to [executor] and sets [ready]).
 */
object AppCacheStore {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Ordered background work, one task at a time. */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "app-cache-store").apply { isDaemon = true }
    }

    /** Independent background work, several tasks at once. */
    @JvmField
    val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "app-cache-store-bg").apply { isDaemon = true }
    }

    /** Tasks handed to [post] before startup is [ready]; guarded by the list itself. */
    @JvmField
    val pendingTasks: MutableList<Runnable> = ArrayList()

    @JvmField
    val ready = AtomicBoolean(false)

    @JvmStatic
    val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()

    /** Runs [task] on [executor], or keeps it until startup is ready. */
    @JvmStatic
    fun post(task: Runnable) {
        synchronized(pendingTasks) {
            if (!ready.get()) {
                pendingTasks.add(task)
                return
            }
        }
        executor.execute(task)
    }

    /** Runs [task] on the main thread: right away when already there, else posted. */
    @JvmStatic
    fun runOnMain(task: Runnable) {
        if (isMainThread) task.run() else mainHandler.post(task)
    }
}
