package storage

import java.io.File

/** Checks of save folders and free space, called statically. */
object StorageUtils {

    /** Whether [path] is an existing folder the app can write into; false for null or "". */
    @JvmStatic
    fun isPathAvailable(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val folder = File(path)
        return folder.isDirectory && folder.canWrite()
    }

    /** The bytes free for the app on the internal storage; 0 when unreadable. */
    @JvmStatic
    fun getAvailableBytes(): Long = getAvailableStorageBytes()
}
