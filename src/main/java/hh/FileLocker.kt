package hh

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockTask
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import vh.FileOperator

/**
 * One lock run of the file manager (ZLMainActivity.lockTask): locks [Params.media] into the
 * private folder [Params.folderName] through the vault's LockTask and reports to a [LockListener]
 * (LockResultListener). Files the run held back go to [LockListener.onFileFailed]; after the
 * first of them [fileOperator] is set, and the run then reports its result as a second-way
 * (isSaf) result.
 */
class FileLocker(val params: Params, private val listener: LockListener) {

    /** What is locked and where; [context] is the screen that started the run. */
    class Params(val context: Context, val folderName: String, val media: List<Medium>)

    /** The held-back files' helper; null while no file was held back. */
    var fileOperator: FileOperator? = null

    /** The lock results, on the main thread. */
    interface LockListener {
        fun onLockStarted()
        fun onProgress(successCount: Int, total: Int)
        fun onFileFailed(failedPath: String)
        fun onLockFailed(message: String?)
        fun onLockFinished(successPathSet: Set<String>, successCount: Int, failedCount: Int, message: String?, isSaf: Boolean)
    }

    /** Starts the run; it returns at once, the results come to the listener. */
    fun start() {
        LockTask(params.folderName).startLock(params.media, Relay())
    }

    /** Turns the vault lock's callback into [LockListener] calls. */
    private inner class Relay : LockController.ExtendedLockCallback {
        override fun onDone() = listener.onLockStarted()

        override fun onProgress(done: Int, total: Int) = listener.onProgress(done, total)

        // The whole run failed; path is the failure message.
        override fun onPath(path: String?) = listener.onLockFailed(path)

        override fun onLockSet(excludedPaths: Set<String>, doneCount: Int, totalCount: Int, pendingPath: String?) {
            fileOperator?.let { operator -> params.media.forEach { operator.dropStaleRow(it.path) } }
            listener.onLockFinished(excludedPaths, doneCount, totalCount, pendingPath, fileOperator != null)
        }

        override fun onPendingPath(path: String?) {
            if (path != null) listener.onFileFailed(path)
        }

        override fun onPendingPaths(paths: ArrayList<Any?>?) {
            paths?.forEach { if (it is String) listener.onFileFailed(it) }
        }
    }
}
