/*
 * Takes the conflict-resolution map as its argument and sets up the state shared by the whole
 * batch: a concurrent old-to-new path map, synchronized lists, a first-success flag, counters and
 * a latch sized to the item count. All of these are handed to every worker. The calling thread
 * blocks on the latch and then copies the shared collections into plain ones before passing them
 * on.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import models.FileDirItem
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import logging.DebugLog
import app.holder.AppHolder
import kotlinx.coroutines.CoroutineScope
import progress.CopyProgressTask
import app.tasks.CopyMoveTask
import app.util5.MediaUtils
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 将 FileDirItem 列表移动到目标目录：每个文件交给 FileMoveRunnable 在后台并发处理，
 * 全部完成后通知重命名后的路径、刷新界面并扫描新文件。
 */
class RenameFilesBatchLambda(
    private val destPath: String,
    private val items: ArrayList<FileDirItem>,
    private val activity: BaseSimpleActivity,
    private val scope: CoroutineScope,
    private val traceTag: String,
    private val dialog: CopyProgressDialog?
) : FilterPredicate {

    override fun invoke(p1: Any?): Any? {
        val resultMap = p1 as LinkedHashMap<String, String>
        val destinationDir = File(destPath)
        // The progress dialog is shown only when there is something to move. With no items the
        // latch starts at zero, so await returns at once.
        if (items.isNotEmpty()) {
            activity.runOnUiThread(
                CopyProgressTask(
                    dialog, 3, activity, items
                )
            )
        }
        AppHolder.app
        val pathMap = ConcurrentHashMap<String, String>()
        val moveFailedList = Collections.synchronizedList<String>(ArrayList())
        val scanPaths = Collections.synchronizedList(ArrayList<String>(items.size))
        val isFirst = AtomicBoolean(true)
        val refreshUpdate = items.size
        // Starts at the item count and drops once for each item skipped by resolution 1. For
        // example, 5 items with one skip leave 4 for RefreshTask, while the latch still needs all
        // 5 countdowns.
        val actualRenameFiles = AtomicInteger(refreshUpdate)
        val mergStartTime = System.currentTimeMillis()
        val doneLatch = CountDownLatch(refreshUpdate)
        val passCount = AtomicInteger(0)
        val beforeMove = System.currentTimeMillis()
        val batchTotal = items.size
        val batchTid = Thread.currentThread().id
        DebugLog.logError(
            "[MOVE-COPY-TRACE][$traceTag] beforeStartCopyMoveBatch BEFORE branch=renameFileUpR " +
                    "total=$batchTotal isCopy=false destDir=$destPath tid=$batchTid"
        )
        // Runs on this thread with isCopy false, before any worker is submitted.
        activity.prepareFilesForCopy(items, destPath, false)
        DebugLog.logError(
            "[MOVE-COPY-TRACE][$traceTag] beforeStartCopyMoveBatch AFTER branch=renameFileUpR " +
                    "cost=" + (System.currentTimeMillis() - beforeMove) + "ms tid=" +
                    Thread.currentThread().id + "; CONCURRENT_EXECUTOR for-loop next"
        )
        // Argument order matters: moveFailedList fills movedPaths, pathMap the old-to-new map, and
        // scanPaths the list of paths to scan. The items list also serves as the pending list for
        // progress updates.
        for (item in items) {
            CopyMoveTask.CONCURRENT_EXECUTOR.execute(
                FileMoveRunnable(
                    destinationDir, item, resultMap, actualRenameFiles, activity,
                    moveFailedList, doneLatch, isFirst, pathMap, scanPaths, passCount, items
                )
            )
        }
        try {
            // Blocks the calling thread until every item has counted down.
            doneLatch.await()
        } catch (e: InterruptedException) {
            // On interrupt the flag is restored, and the batch carries on with whatever the
            // workers have recorded so far.
            Thread.currentThread().interrupt()
        }
        val mergeEndTime = System.currentTimeMillis()
        DebugLog.logError("Time taken: " + (mergeEndTime - mergStartTime) + " ms for " + items.size + " files.")
        // The snapshots are taken after await, so later consumers work on plain collections.
        val newPathMap = HashMap(pathMap)
        val finalMoveFailedList = ArrayList(moveFailedList)
        val finalScanPaths = ArrayList(scanPaths)
        // The keys are the original paths of the items whose destination existed after the rename.
        val newRenamePaths = ArrayList(newPathMap.keys)
        activity.onPathsRenamed(newPathMap)

        // RefreshTask receives the count left after skips, not the number of successful moves.
        activity.runOnUiThread(
            RefreshTask(
                activity, actualRenameFiles, destPath, finalMoveFailedList, newRenamePaths
            )
        )
        // Only paths whose destination existed after the rename are scanned.
        MediaUtils.scanFiles(activity, finalScanPaths)
        return Unit
    }
}
