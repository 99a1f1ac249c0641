/*
 * Decides whether the device is low on memory by reading the system's available memory fresh on
 * every call. The companion object also holds lazily opened preferences, a stored RAM level mapped
 * into three tiers, and cached memory and processor figures.
 */
package gallery.hidepictures.photovault.lockgallery.zl.helpers

import android.app.ActivityManager
import android.content.Context
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils

class MobilePerformanceHelper {

    companion object {

        private val prefs by lazy { ActivityUtils.getSharedPrefs(App.getAppContext()) }
        private val ramLevelKey = "ramLevel"
        /**
         * Acts as a floor, so setting lowMemoryThresholdMb below 600 has no effect.
         */
        private var minPerformanceLevel: Int = 600

        // Stored levels 0 and 1 map to 0, level 2 to 1, anything else to 2
        private val mobileLevel by lazy {
            // A missing key defaults to 2, which gives tier 1.
            when (prefs.getInt(ramLevelKey, 2)) {
                0 -> 0
                1 -> 0
                2 -> 1
                else -> 2
            }
        }

        /**
         * This value is read once on first access and then reused, so it does not follow later
         * memory changes.
         */
        private val availMemory by lazy {
            val activityManager =
                App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            memoryInfo.availMem
        }

        private val availableProcessors by lazy {
            Runtime.getRuntime().availableProcessors()
        }

        /** Threshold in MB for "low memory" detection. */
        var lowMemoryThresholdMb: Int = 300

        /**
         * Returns true when the available memory in MB is below the larger of
         * 600 and [lowMemoryThresholdMb]; false otherwise or on error.
         */
        fun isLowMemoryDevice(): Boolean {
            try {
                val activityManager =
                    App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                // Integer division truncates. For example, 524,288,000 bytes gives 500 MB, which
                // is below 600, so the result is true.
                val availableMb = memoryInfo.availMem / 1024 / 1024
                if (availableMb < maxOf(minPerformanceLevel, lowMemoryThresholdMb)) {
                    return true
                }
            } catch (e: Exception) {
            }
            // This is also reached when the service lookup or cast throws.
            return false
        }
    }
}
