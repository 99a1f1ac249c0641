package app.storage

import android.os.Environment
import android.os.StatFs

object StorageStats {
    /** The bytes still free for the app on the shared storage, or 0 when it cannot be read. */
    @JvmStatic
    fun getFreeSpace(): Long = try {
        StatFs(Environment.getExternalStorageDirectory().absolutePath).availableBytes
    } catch (e: Exception) {
        0L
    }
}
