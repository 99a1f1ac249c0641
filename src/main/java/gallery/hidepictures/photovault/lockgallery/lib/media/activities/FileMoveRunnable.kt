/*
 * Moves one item into the target directory on a worker thread, as one part of a concurrent batch.
 * If the destination name is taken, the per-path resolution decides whether to skip the item, pick
 * a free name or clear the existing target. A free destination is then renamed into place, and
 * MoveResultCallback records the outcome. The counters, lists and latch are shared with the other
 * runnables of the batch, which waits until every run has counted the latch down.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import models.FileDirItem
import logging.DebugLog
import app.holder.AppHolder
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.deletePath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.renameFile
import app.intent.ActivityHelper
import app.util5.findAvailableFile
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FileMoveRunnable(
    private val directory: File,
    private val fileItem: FileDirItem,
    private val resultMap: LinkedHashMap<String, String>,
    private val remaining: AtomicInteger,
    private val activity: BaseSimpleActivity,
    private val movedPaths: MutableList<String>,
    private val latch: CountDownLatch,
    private val firstFlag: AtomicBoolean,
    private val pathsList: ConcurrentHashMap<String, String>,
    private val pathsList2: MutableList<String>,
    private val counter: AtomicInteger,
    private val failedList: ArrayList<FileDirItem>
) : Runnable {

    override fun run() {
        try {
            var destFile = File(directory, fileItem.name)
            val oldPath = fileItem.path
            if (destFile.exists()) {
                val filePath = destFile.absolutePath
                val resolution = ErrorLogger.checkState(resultMap, filePath)
                AppHolder.app
                // 1 时不移动该文件；4 时改用可用的新文件名
                when (resolution) {
                    // The item is skipped: the remaining count drops by one and, because destFile
                    // still exists, the latch is counted down below without a move.
                    1 -> {
                        remaining.decrementAndGet()
                    }

                    4 -> {
                        // The alternative path is also appended to the shared movedPaths list.
                        destFile = findAvailableFile(activity, destFile)
                        movedPaths.add(destFile.path)
                    }

                    else -> if (oldPath != destFile.path) {
                        // Any other resolution removes the existing target unless it is the source
                        // itself. If the target still exists afterwards, the item is not moved.
                        activity.deletePath(destFile.path, false, null)
                    }
                }
            }
            if (!destFile.exists()) {
                activity.copyMoveListener.onFileCopied(oldPath, destFile.absolutePath, false)
                val moveResult = MoveResultCallback(
                    firstFlag, Ref.ObjectRef<File>().also { it.element = destFile }, pathsList, fileItem, pathsList2, activity, counter, failedList, latch
                )
                // The Ref wrapper carries the final destFile into the callback, and the callback
                // counts the latch down once the rename reports back.
                activity.renameFile(fileItem.path, destFile.path, ArrayList()) { moved, uri -> moveResult.invoke(moved, uri) }
            } else {
                latch.countDown()
            }
        } catch (e: Exception) {
            DebugLog.logError("Error moving file: ${e.message}")
            e.printStackTrace()
            // Counting down on failure keeps the batch's await from waiting on this item forever.
            latch.countDown()
        }
    }
}
