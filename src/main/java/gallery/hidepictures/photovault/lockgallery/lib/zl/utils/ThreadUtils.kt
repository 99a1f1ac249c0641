package gallery.hidepictures.photovault.lockgallery.lib.zl.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Thread pools and the main thread handler of the app.
 *
 * A pool is chosen by type and thread priority; pools are made once and shared:
 * type -1 is a single thread, -2 a cached pool, -4 the IO pool (2 * cores + 1 threads),
 * -8 the CPU pool (cores + 1 threads), and a positive type a fixed pool of that many threads.
 */
object ThreadUtils {
    const val TYPE_SINGLE = -1
    const val TYPE_CACHED = -2
    const val TYPE_IO = -4
    const val TYPE_CPU = -8

    private const val TAG = "ThreadUtils"
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** The same main thread handler as [mainHandler]. */
    @JvmField
    val handler: Handler = mainHandler

    private val pools = ConcurrentHashMap<Int, ExecutorService>()

    private val scheduler: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor(PoolThreadFactory("delay", Thread.NORM_PRIORITY))
    }

    // ---- pools ----

    /**
     * The shared pool of the given type (see the class comment) whose threads run at priority
     * (normal priority when none is given).
     */
    @JvmStatic
    @JvmOverloads
    fun getPool(type: Int, priority: Int = Thread.NORM_PRIORITY): ExecutorService {
        val key = type * 100 + priority
        pools[key]?.let { if (!it.isShutdown) return it }
        synchronized(pools) {
            val existing = pools[key]
            if (existing != null && !existing.isShutdown) return existing
            val pool = createPool(type, priority)
            pools[key] = pool
            return pool
        }
    }

    /** The IO pool at normal priority, for file and database work. */
    @JvmStatic
    fun getExecutor(): ExecutorService = getPool(TYPE_IO, Thread.NORM_PRIORITY)

    // ---- running ----

    /** Runs the task (a [Task], an [a_2] or any Runnable) on the IO pool. */
    @JvmStatic
    fun execute(task: Runnable) {
        getExecutor().execute(task)
    }

    /** Runs the task on pool, after delay when it is positive. */
    @JvmStatic
    fun execute(pool: ExecutorService, task: Runnable, delay: Long, unit: TimeUnit?) {
        if (delay <= 0L) {
            pool.execute(task)
        } else {
            scheduler.schedule({
                try {
                    pool.execute(task)
                } catch (e: Exception) {
                    Log.w(TAG, "task rejected", e)
                }
            }, delay, unit ?: TimeUnit.MILLISECONDS)
        }
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs at once when called on the main thread, otherwise posts to it. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (isMainThread()) runnable.run() else mainHandler.post(runnable)
    }

    @JvmStatic
    fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    private fun createPool(type: Int, priority: Int): ExecutorService {
        val factory = PoolThreadFactory(poolName(type), priority)
        return when (type) {
            TYPE_SINGLE -> ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), factory)
            TYPE_CACHED -> Executors.newCachedThreadPool(factory)
            TYPE_IO -> ThreadPoolExecutor(
                2 * CPU_COUNT + 1, 2 * CPU_COUNT + 1, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory
            ).apply { allowCoreThreadTimeOut(true) }
            TYPE_CPU -> ThreadPoolExecutor(
                CPU_COUNT + 1, CPU_COUNT + 1, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory
            ).apply { allowCoreThreadTimeOut(true) }
            else -> {
                val size = if (type > 0) type else 1
                ThreadPoolExecutor(size, size, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), factory)
            }
        }
    }

    private fun poolName(type: Int): String = when (type) {
        TYPE_SINGLE -> "single"
        TYPE_CACHED -> "cached"
        TYPE_IO -> "io"
        TYPE_CPU -> "cpu"
        else -> "fixed($type)"
    }

    private class PoolThreadFactory(name: String, private val priority: Int) : ThreadFactory {
        private val prefix = "util-$name-pool-${POOL_NUMBER.incrementAndGet()}-thread-"
        private val count = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            val thread = Thread(r, prefix + count.getAndIncrement())
            thread.isDaemon = false
            thread.priority = priority.coerceIn(Thread.MIN_PRIORITY, Thread.MAX_PRIORITY)
            thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                Log.e(TAG, "uncaught exception in ${t.name}", e)
            }
            return thread
        }

        companion object {
            private val POOL_NUMBER = AtomicInteger(0)
        }
    }

    // ---- tasks ----

    /**
     * Work done in the background whose result is delivered on the main thread: onSuccess, which
     * calls onPostExecute and onResult, or onFail when doInBackground throws. A cancelled task
     * delivers nothing but onCancel.
     */
    abstract class Task<T> : Runnable {
        private val cancelled = AtomicBoolean(false)

        abstract fun doInBackground(): T

        open fun onSuccess(result: T) {
            onPostExecute(result)
            onResult(result)
        }

        open fun onPostExecute(result: T) {}

        open fun onResult(result: T) {}

        open fun onFail(t: Throwable) {
            Log.e(TAG, "task failed", t)
        }

        open fun onCancel() {}

        fun isCancelled(): Boolean = cancelled.get()

        fun cancel() {
            if (cancelled.compareAndSet(false, true)) {
                runOnUiThread { onCancel() }
            }
        }

        override fun run() {
            if (cancelled.get()) return
            try {
                val result = doInBackground()
                if (cancelled.get()) return
                mainHandler.post { if (!cancelled.get()) onSuccess(result) }
            } catch (t: Throwable) {
                if (cancelled.get()) return
                mainHandler.post { if (!cancelled.get()) onFail(t) }
            }
        }
    }

    /** A [Task] whose subclasses give doInBackground and onSuccess only. */
    abstract class SimpleTask<T> : Task<T>() {
        abstract override fun onSuccess(result: T)
    }

    /**
     * The short form of a task: a() is the background work, c() gets its result and b() its
     * failure, both on the main thread.
     */
    abstract class a_2<T> : Runnable {
        abstract fun a(): T

        open fun b(throwable: Throwable?) {
            Log.e(TAG, "task failed", throwable)
        }

        open fun c(result: T) {}

        override fun run() {
            try {
                val result = a()
                mainHandler.post { c(result) }
            } catch (t: Throwable) {
                mainHandler.post { b(t) }
            }
        }
    }
}
