package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.os.SystemClock
import app.deferred.MediaDatabase
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.util.ArrayList

/**
 * Locks whole folders, as LockFilesManager.lockFolders queues it on MediaRepository's pool: each of
 * [folders] has its media files of the types in [lockMode] (the media filter bits, which match
 * Medium.type) locked into a vault folder of the same name by a [LockMediaTask], one folder after
 * the other. The folders' results are joined and reach [listener] once: progress counts over all
 * folders, and the lock set holds every locked path with the summed success and failure counts.
 * Paths in [selection] are already locked and are skipped.
 */
class PendingLockTask(
    private val startTime: Long,
    private val count: Int,
    private val folders: ArrayList<*>,
    private val selection: Set<String>?,
    private val lockMode: Int,
    private val listener: LockController.ExtendedLockCallback
) : Runnable {

    private val lockedPaths = HashSet<String>()
    private var finishedFolders = 0
    private var startedFolders = 0
    private var doneBefore = 0
    private var totalFiles = 0
    private var successCount = 0
    private var failedCount = 0
    private var lastFailure: String? = null

    override fun run() {
        val context = App.getAppContext()
        val batches = ArrayList<Pair<String, ArrayList<Medium>>>()
        for (item in folders) {
            val folder = item as? FolderItem ?: continue
            val files = File(folder.path).listFiles() ?: continue
            val paths = ArrayList<String>()
            for (file in files) {
                val path = file.absolutePath
                if (file.isFile && selection?.contains(path) != true && MediaTypeChecker.isSupported(path)) {
                    paths.add(path)
                }
            }
            if (paths.isEmpty()) continue
            val media = ArrayList(MediaDatabase.getMediaByPaths(context, paths).filter { it.type and lockMode != 0 })
            if (media.isEmpty()) continue
            val name = folder.name.ifEmpty { File(folder.path).name }
            batches.add(name to media)
        }
        LogUtils.log("PendingLockTask: ${batches.size} of $count folders to lock, ${SystemClock.elapsedRealtime() - startTime} ms after queueing")
        if (batches.isEmpty()) {
            listener.onLockSet(selection ?: emptySet(), selection?.size ?: 0, 0, null)
            return
        }
        synchronized(this) {
            totalFiles = batches.sumOf { it.second.size }
            startedFolders = batches.size
        }
        for ((name, media) in batches) {
            LockMediaTask(startTime, media.size, name, media, null, FolderResult(media.size)).run()
            synchronized(this) { doneBefore += media.size }
        }
    }

    /** Takes one folder's report (posted to the main thread by LockMediaTask) into the joined result. */
    private inner class FolderResult(private val size: Int) : LockController.ExtendedLockCallback {
        private val base = synchronized(this@PendingLockTask) { doneBefore }

        override fun onProgress(done: Int, total: Int) {
            val all = synchronized(this@PendingLockTask) { totalFiles }
            listener.onProgress(base + done, all)
        }

        override fun onPath(path: String?) {
            // The whole folder failed; path is the failure message.
            finish { failedCount += size; lastFailure = path }
        }

        override fun onLockSet(excludedPaths: Set<String>, doneCount: Int, totalCount: Int, pendingPath: String?) {
            finish {
                lockedPaths.addAll(excludedPaths)
                successCount += doneCount
                failedCount += totalCount
            }
        }

        override fun onPendingPath(path: String?) = listener.onPendingPath(path)

        override fun onPendingPaths(paths: ArrayList<Any?>?) {
            if (!paths.isNullOrEmpty()) listener.onPendingPaths(paths)
        }

        override fun onDone() {
        }

        private fun finish(record: () -> Unit) {
            val last = synchronized(this@PendingLockTask) {
                record()
                finishedFolders++
                finishedFolders == startedFolders
            }
            if (!last) return
            if (successCount == 0 && lastFailure != null) {
                listener.onPath(lastFailure)
            } else {
                selection?.let { lockedPaths.addAll(it) }
                listener.onLockSet(lockedPaths, successCount + (selection?.size ?: 0), failedCount, null)
            }
        }
    }
}
