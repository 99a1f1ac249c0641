package memory

import android.os.Environment
import android.os.StatFs

/**
 * The free space of the shared storage, in bytes, that copies and moves check before they start;
 * -1 when it cannot be read.
 */
object MemoryMonitor {
    @JvmStatic
    fun freeMemory(): Long = try {
        StatFs(Environment.getExternalStorageDirectory().absolutePath).availableBytes
    } catch (e: Exception) {
        -1L
    }

}
