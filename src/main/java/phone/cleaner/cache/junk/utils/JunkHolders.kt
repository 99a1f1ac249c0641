package phone.cleaner.cache.junk.utils

import android.app.ActivityManager
import android.content.Context

/** The scan results of the last deep scan, sorted, kept for the result screen. */
object JunkSorter {
    @JvmField
    val sortedItems: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())
}

/** The items found by the last scan, kept for the clean step. */
object CleanHolder {
    @JvmField
    val items: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())
}

/** The progress entries of the running scan; cleared when a new scan starts. */
object JunkProgressRegistry {
    @JvmField
    val entries: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())
}

/** Memory figures for sizing the scan's work. */
class MemoryUtils private constructor() {

    /** The memory the system reports as available, in megabytes. */
    fun availableMemoryMb(context: Context): Long {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(info)
        return info.availMem / 1024L / 1024L
    }

    /** True when the system is short of memory. */
    fun isLowMemory(context: Context): Boolean {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(info)
        return info.lowMemory
    }

    companion object {
        private val INSTANCE = MemoryUtils()

        @JvmStatic
        fun getInstance(): MemoryUtils = INSTANCE
    }
}
