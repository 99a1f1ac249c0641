package perf

import android.os.SystemClock

/**
 * The start-up clock: App stamps [startTime] (elapsed realtime, ms) first thing in
 * attachBaseContext, and the start-up logs measure from it.
 */
object CharUtils {
    @JvmField
    @Volatile
    var startTime: Long = 0L

    /** Milliseconds since [startTime]; 0 while it has not been stamped. */
    @JvmStatic
    fun elapsedSinceStart(): Long =
        if (startTime == 0L) 0L else SystemClock.elapsedRealtime() - startTime
}
