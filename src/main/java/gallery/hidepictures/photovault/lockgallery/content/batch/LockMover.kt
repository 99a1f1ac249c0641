package gallery.hidepictures.photovault.lockgallery.content.batch

import app.journal.LockItem
import app.journal.LockParams
import app.journal.OpFactory
import java.io.File

/**
 * The file step of a lock batch: moves an item's source file to its private target and marks its
 * medium private in the item's folder. A source that could not be deleted after a copy is kept in
 * [pending] for the caller to delete later: the medium itself when [collectMedia], else its path.
 */
class LockMover(private val pending: MutableList<*>, private val collectMedia: Boolean) : OpFactory<LockParams> {

    override fun create(row: LockItem<LockParams>, destDir: String): BatchResult {
        val source = File(row.key)
        val target = File(row.targetPath)
        if (!source.exists()) {
            // Moved by an earlier run that did not get to finish its bookkeeping.
            return if (target.exists()) markLocked(row, target) else BatchResult.Failure
        }
        target.parentFile?.mkdirs()
        if (!source.renameTo(target)) {
            // Another volume: copy, then remove the source.
            source.copyTo(target, true)
            if (!source.delete()) {
                @Suppress("UNCHECKED_CAST")
                synchronized(pending) {
                    (pending as MutableList<Any>).add(if (collectMedia) row.medium else row.key)
                }
            }
        }
        return markLocked(row, target)
    }

    private fun markLocked(row: LockItem<LockParams>, target: File): BatchResult {
        val medium = row.medium
        medium.originalPath = row.key
        medium.folderId = row.payload.folderId
        medium.isPrivate = true
        medium.unlockTime = 0
        medium.unlockedFromPrivate = false
        return BatchResult.Success(target.absolutePath)
    }
}
