package heartbeat

import android.util.Log
import hb.HbInit
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A periodic beat while the process lives: after [init], [HbInit.onBeat] runs every
 * [HbInit.intervalMillis] on a daemon thread, as long as [HeartbeatConfig] is enabled. Only the
 * first [init] starts it.
 */
object Heartbeat {
    private const val TAG = "Heartbeat"
    private var scheduler: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    @JvmStatic
    @Synchronized
    fun init(init: HbInit) {
        if (future != null) return
        if (!HeartbeatConfig.getInstance().enabled) return
        val interval = init.intervalMillis.coerceAtLeast(1_000L)
        val executor = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, TAG).apply { isDaemon = true }
        }
        scheduler = executor
        future = executor.scheduleWithFixedDelay({
            if (HeartbeatConfig.getInstance().enabled) {
                try {
                    init.onBeat()
                } catch (e: Exception) {
                    Log.e(TAG, "beat failed", e)
                }
            }
        }, interval, interval, TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        future?.cancel(false)
        future = null
        scheduler?.shutdown()
        scheduler = null
    }
}
