/*
 * Moves a batch of media items into one destination folder on worker threads and blocks until
 * every item has reported back. A progress dialog is posted to the UI thread, the activity
 * prepares the source paths, and one MoveFileTask per item goes to the shared executor. Each task,
 * or the OnFileMovedCallback it hands to renameFile, counts down a latch sized to the item count.
 * Once the latch opens, the shared results are copied out and passed, in this order, to the
 * activity's remap step, a completion task on the UI thread and a media scan.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import kotlinx.coroutines.CoroutineScope as A_2
import app.intent.MediaUtils
import app.dispatch3.AppUtils
import app.files.model.MediaItem
import app.stats.AppSession
import tasks.ProgressTask
import threads.ThreadPools
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MoveCopyBatchTask(
    val destDir: String,
    val items: ArrayList<MediaItem>,
    val activity: BaseSimpleActivity,
    val progressReporter: A_2,
    val traceTag: String,
    val fileDialogs: ProgressDialog3
) : Function1<LinkedHashMap<String, String>?, Unit> {
    /**
     * The nullable map is not read here; it goes to every MoveFileTask, which passes it to
     * ErrorLogger.checkState to decide how a name clash at the destination is handled.
     */
    override fun invoke(p1: LinkedHashMap<String, String>?) {
        val targetFolder = File(destDir)
        if (items.isNotEmpty()) {
            activity.runOnUiThread(ProgressTask(fileDialogs, 3, activity, items))
        }

        AppSession.getApp()

        val copiedPaths = ConcurrentHashMap<String, String>()
        val movedPaths = Collections.synchronizedList(mutableListOf<String>())
        val movedAbsolutePaths = Collections.synchronizedList(mutableListOf<String>())
        val progressStarted = AtomicBoolean(true)
        // Starts at the item count and is only lowered, by each task that skips its item, so for 5
        // items with 2 skipped MoveCopyDoneTask receives 3.
        val completedCount = AtomicInteger(items.size)
        val startTime = System.currentTimeMillis()
        val doneLatch = CountDownLatch(items.size)
        // Starts at 0 and rises with each finished move; the callbacks pass it to MediaListTask2
        // as the progress count.
        val totalTaskCount = AtomicInteger(0)
        val fnT0 = System.currentTimeMillis()

        AppUtils.logMessage(
            "[MOVE-COPY-TRACE][${traceTag}] beforeStartCopyMoveBatch BEFORE " +
                    "branch=renameFileUpR total=${items.size} isCopy=false destDir=${destDir} tid=${Thread.currentThread().id}"
        )

        val sourcePaths = items.map { item -> item.path }
        activity.prepareFilesForCopy(sourcePaths, destDir, false)

        AppUtils.logMessage(
            "[MOVE-COPY-TRACE][${traceTag}] beforeStartCopyMoveBatch AFTER " +
                    "branch=renameFileUpR cost=${System.currentTimeMillis() - fnT0}ms tid=${Thread.currentThread().id}; " +
                    "CONCURRENT_EXECUTOR for-loop next"
        )
        for (item in items) {
            // The batch's completedCount becomes the task's remaining counter and totalTaskCount
            // becomes its completedCount, so the argument order decides which counter is skipped
            // down and which is stepped up.
            ThreadPools.CONCURRENT_EXECUTOR.execute(
                MoveFileTask(targetFolder, item, p1, completedCount, activity, movedPaths, doneLatch, progressStarted, copiedPaths, movedAbsolutePaths, totalTaskCount, items)
            )
        }

        try {
            // Blocks the calling thread until every item has counted down once; an item that never
            // counts down keeps this wait open indefinitely.
            doneLatch.await()
        } catch (e: InterruptedException) {
            // The interrupt flag is restored and the code below carries on with whatever results
            // were collected so far.
            Thread.currentThread().interrupt()
        }

        val duration = System.currentTimeMillis() - startTime
        AppUtils.logMessage("Time taken: $duration ms for ${items.size} files.")
        // Plain copies are taken only after the wait, so the steps below see lists that no worker
        // is still writing to.
        val copiedMap = HashMap<String, String>(copiedPaths)
        val movedPathsList = ArrayList<String>(movedPaths)
        val movedAbsoluteList = ArrayList<String>(movedAbsolutePaths)
        val copiedKeysList = ArrayList<String>(copiedMap.keys)

        activity.applyRemappedPaths(copiedMap)

        activity.runOnUiThread(
            MoveCopyDoneTask(
                activity,
                completedCount,
                destDir,
                movedPathsList,
                copiedKeysList,
            )
        )

        MediaUtils.scanFiles(
            activity,
            movedAbsoluteList
        )
    }
}
