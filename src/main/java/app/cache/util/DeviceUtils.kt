package app.cache.util

import android.app.ActivityManager
import android.content.Context

/**
 * Sorts the device into a performance level that sizes caches and bitmap limits:
 * 0 low (low-RAM device, under 3 GB of memory or at most 4 cores), 2 high (at least 6 GB and
 * 8 cores), 1 for the rest. The level is worked out once and kept.
 */
object DeviceUtils {
    private const val GB = 1024L * 1024L * 1024L

    @Volatile
    private var level = -1

    @JvmStatic
    fun getDeviceLevel(context: Context): Int {
        var current = level
        if (current == -1) {
            current = computeLevel(context)
            level = current
        }
        return current
    }

    private fun computeLevel(context: Context): Int {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            ?: return 1
        if (manager.isLowRamDevice) return 0
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        val totalMem = info.totalMem
        val cores = Runtime.getRuntime().availableProcessors()
        return when {
            totalMem in 1 until 3 * GB || cores <= 4 -> 0
            totalMem >= 6 * GB && cores >= 8 -> 2
            else -> 1
        }
    }
}
