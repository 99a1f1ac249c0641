package stats

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the remote-config reads of the folder scan (FolderUtils reads "priority_list_folders"
 * on each scan); [readCount] is the number since the app started.
 */
object ConfigStats {
    private val reads = AtomicInteger()

    val readCount: Int get() = reads.get()

    @JvmStatic
    fun recordRead() {
        reads.incrementAndGet()
    }
}
