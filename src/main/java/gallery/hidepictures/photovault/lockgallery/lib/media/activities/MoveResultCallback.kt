/*
 * Handles the result of renaming one file into its destination. It records the old-to-new path,
 * stamps the destination with the current time, reports a TrashItem to copyMoveListener and
 * advances the shared progress. One instance runs per file of a batch, and it shares its flag,
 * map, lists, counter and latch with the callbacks of the other files.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.net.Uri
import analytics.UsageTracker
import models.FileDirItem
import functions.BiFunction
import listeners.TrashItem
import app.intent.PathUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class MoveResultCallback(
    private val firstFlag: AtomicBoolean,
    private val fileRef: Ref.ObjectRef<File>,
    private val pathMap: ConcurrentHashMap<String, String>,
    private val fileItem: FileDirItem,
    private val paths: MutableList<String>,
    private val activity: BaseSimpleActivity,
    private val doneCount: AtomicInteger,
    private val pendingPaths: ArrayList<FileDirItem>,
    private val latch: CountDownLatch
) : BiFunction {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = p1 as Boolean
        val uri = p2 as Uri?
        if (result && firstFlag.compareAndSet(true, false)) {
            // Usage is tracked only by the first successful callback of a batch, because
            // compareAndSet flips the shared flag from true to false once.
            UsageTracker.trackDailyUsage()
        }

        val f = fileRef
        // The bookkeeping depends on the destination existing, not on the reported result.
        if (f.element.exists()) {
            pathMap[fileItem.path] = f.element.path
            f.element.setLastModified(System.currentTimeMillis())

            val absolutePath = f.element.absolutePath
            paths.add(absolutePath)

            // 目录取其第一个子文件的修改时间，空目录为 0
            val element = f.element
            // Because setLastModified has just run, a plain file reads back roughly the current
            // time. For a directory, the first entry is whichever one listFiles returns first.
            val lastModified = if (element.isDirectory) {
                val files = element.listFiles()
                if (files != null && files.size > 0) files[0].lastModified() else 0L
            } else {
                element.lastModified()
            }
            activity.copyMoveListener.onTrashItem(
                TrashItem(
                    lastModified,
                    fileItem.path,
                    absolutePath,
                    PathUtils.getExtension(absolutePath)
                ),
                false
            )
            // The incremented count is the progress value, and ProgressTask is handed to the UI
            // thread only when pendingPaths has entries.
            val progress = doneCount.incrementAndGet()
            if (pendingPaths.isNotEmpty()) {
                activity.runOnUiThread(ProgressTask(progress, activity, pendingPaths))
            }
        }
        // The latch is counted down on every call, success or not, so the batch's await can
        // finish.
        latch.countDown()
        return Unit
    }
}
