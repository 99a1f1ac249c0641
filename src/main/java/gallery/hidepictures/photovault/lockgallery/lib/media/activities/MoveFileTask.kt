/*
 * Handles one item of a move batch on a worker thread: it works out the destination file, resolves
 * a clash with a file already there, and starts the rename. The shared latch must be counted down
 * exactly once per item, either here when no move is started or by OnFileMovedCallback when
 * renameFile reports back.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import app.events.ErrorLogger
import app.intent.ActivityHelper
import app.util5.findAvailableFile
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.deletePath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.renameFile
import app.dispatch3.AppUtils
import app.files.model.MediaItem
import app.stats.AppSession
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class MoveFileTask(
    val sourceFile: File,
    val item: MediaItem,
    val pathMap: LinkedHashMap<String, String>?,
    val remaining: AtomicInteger,
    val activity: BaseSimpleActivity,
    val movedPaths: MutableList<String>,
    val doneLatch: CountDownLatch,
    val progressStarted: AtomicBoolean,
    val copiedPaths: ConcurrentHashMap<String, String>,
    val movedAbsolutePaths: MutableList<String>,
    val completedCount: AtomicInteger,
    val displayItems: ArrayList<MediaItem>
) : Runnable {
    override fun run() {
        try {
            // The sourceFile field holds the destination folder passed in by MoveCopyBatchTask, so
            // this is the item's target path.
            var moved = File(sourceFile, item.name)
            val defaultPath = item.path
            if (moved.exists()) {
                val state = ErrorLogger.checkState(pathMap, moved.absolutePath)
                AppSession.getApp()
                when (state) {
                    // State 1 skips the item and lowers the batch's remaining count; the target
                    // still exists, so the latch is counted down below.
                    1 -> {
                        remaining.decrementAndGet()
                    }
                    4 -> {
                        // State 4 keeps both files by switching to the file findAvailableFile
                        // returns and recording its path.
                        moved = findAvailableFile(activity, moved)
                        movedPaths.add(moved.path)
                    }
                    else -> {
                        // Any other state overwrites: the existing target is deleted unless it is
                        // the item itself, in which case it still exists and no move happens.
                        if (defaultPath != moved.path) {
                            activity.deletePath(moved.path, false, null)
                        }
                    }
                }
            }
            if (!moved.exists()) {
                activity.onFileCopied(defaultPath, moved.absolutePath, false)
                // The latch is counted down by the callback once the move finishes
                activity.renameFile(
                    item.path,
                    moved.path,
                    ArrayList(),
                    OnFileMovedCallback(progressStarted, Ref.ObjectRef<File>().apply { element = moved }, copiedPaths, item, movedAbsolutePaths, activity, completedCount, displayItems, doneLatch)
                )
                return
            }
            // Reached only when the target still exists, meaning no move was started for this
            // item.
            doneLatch.countDown()
        } catch (e: Exception) {
            AppUtils.logMessage("Error moving file: ${e.message}")
            e.printStackTrace()
            // Counted down on failure too, so an item that throws before the move starts does not
            // keep the batch waiting.
            doneLatch.countDown()
        }
    }
}
