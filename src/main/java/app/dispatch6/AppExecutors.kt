package app.dispatch6

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The ad SDK's own threads: one background thread that runs its work (initialization, requests)
 * in order, and the main thread for what touches views.
 */
object AppExecutors {
    /** One thread, so SDK tasks run one after another in the order they were handed in. */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [task] on the main thread, after what is already queued there. */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }
}
