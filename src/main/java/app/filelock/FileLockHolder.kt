/*
 * Hands each holder the process-wide ReentrantLock for its file name, creating it on first use,
 * plus a DatabaseTaskHolder for that name when useFileStore is true.
 */
package app.filelock

import filestore.DatabaseTaskHolder
import java.util.concurrent.locks.ReentrantLock

class FileLockHolder(filename: String, useFileStore: Boolean) {
    private val lock: ReentrantLock
    private var fileStore: DatabaseTaskHolder? = null

    init {
        // One lock per file name, shared by all holders in the process.
        lock = synchronized(LOCK_REGISTRY) {
            locksByFile.getOrPut(filename) { ReentrantLock() }
        }
        if (useFileStore) {
            fileStore = DatabaseTaskHolder(filename)
        }
    }

    object LOCK_REGISTRY

    companion object {
        /**
         * Read and written only under the LOCK_REGISTRY monitor in init, so holders built for the
         * same name get the same lock.
         */
        val locksByFile = mutableMapOf<String, ReentrantLock>()
    }
}
