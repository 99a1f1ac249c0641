package com.ga.editor.basecommon.baseUtil

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The main-thread handler and the shared thread pools, by type: [TYPE_SINGLE] one thread in
 * order, [TYPE_CACHED] grows as needed, [TYPE_IO] for disk and network work (2 x cores + 1
 * threads), [TYPE_CPU] for computing (cores + 1). A positive type asks for a fixed pool of that
 * many threads. Each pool is made once and kept.
 */
object ThreadUtils {

    const val TYPE_SINGLE = -1
    const val TYPE_CACHED = -2
    const val TYPE_IO = -4
    const val TYPE_CPU = -8

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val pools = HashMap<Int, ExecutorService>()

    private val cores = Runtime.getRuntime().availableProcessors()

    @JvmStatic
    fun getPool(type: Int): ExecutorService = synchronized(pools) {
        pools[type]?.takeIf { !it.isShutdown } ?: create(type).also { pools[type] = it }
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (isMainThread()) runnable.run() else mainHandler.post(runnable)
    }

    @JvmStatic
    fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    private fun create(type: Int): ExecutorService {
        val name = when (type) {
            TYPE_SINGLE -> "single"
            TYPE_CACHED -> "cached"
            TYPE_IO -> "io"
            TYPE_CPU -> "cpu"
            else -> "fixed($type)"
        }
        val factory = NamedThreadFactory(name)
        return when (type) {
            TYPE_SINGLE -> Executors.newSingleThreadExecutor(factory)
            TYPE_CACHED -> Executors.newCachedThreadPool(factory)
            TYPE_IO -> ThreadPoolExecutor(2 * cores + 1, 2 * cores + 1, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), factory)
                .apply { allowCoreThreadTimeOut(true) }
            TYPE_CPU -> ThreadPoolExecutor(cores + 1, 2 * cores + 1, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), factory)
                .apply { allowCoreThreadTimeOut(true) }
            else -> Executors.newFixedThreadPool(if (type > 0) type else 1, factory)
        }
    }

    private class NamedThreadFactory(private val name: String) : ThreadFactory {
        private val count = AtomicInteger()
        override fun newThread(r: Runnable): Thread =
            Thread(r, "util-$name-${count.incrementAndGet()}").apply { isDaemon = false }
    }
}
