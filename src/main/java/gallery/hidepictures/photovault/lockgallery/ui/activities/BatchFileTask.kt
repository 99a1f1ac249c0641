/*
 * Runs a file operation over a list of items as parallel chunks and blocks the calling thread
 * until every chunk reports back. An empty list goes straight to the listener on the UI thread.
 * Otherwise the item paths are collected and the list is cut into chunks of at most 500. Each
 * chunk is submitted to the shared executor as a FileChunkTask. All the tasks share one latch, one
 * AtomicInteger counter, one result flag, the full item list and the path list.
 * OperationState.isRunning is set before submitting.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import extensions.FileChunkTask
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import models.FileDirItem
import app.helpers.ListSplitter
import state.OperationState
import storage.FileOperationListener
import tasks.ListenerRunnable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * 分批提交文件任务。
 */
class BatchFileTask(
    private val fileItems: ArrayList<FileDirItem>,
    private val activity: BaseSimpleActivity,
    private val listener: FileOperationListener,
    private val flag: Boolean,
) : () -> Any {
    override fun invoke(): Any {
        if (fileItems.isEmpty()) {
            activity.runOnUiThread(ListenerRunnable(listener, 24))
            return Unit
        }
        val paths = ArrayList<String>()
        for (item in fileItems) {
            paths.add(item.path)
        }
        val resultFlag = Ref.BooleanRef()
        try {
            OperationState.isRunning = true
            // 每批最多 500 个文件
            val chunks = ListSplitter.split(500, fileItems)
            // The latch is sized to the number of chunks, so await() below returns only after that
            // many count-downs.
            val latch = CountDownLatch(chunks.size)
            val executor = ThreadUtils.getExecutor()
            val counter = AtomicInteger(0)
            for (chunk in chunks) {
                executor.submit(
                    FileChunkTask(chunk, latch, activity, flag, counter, resultFlag, listener, fileItems, paths)
                )
            }
            latch.await()
        } catch (e: Exception) {
            // On an exception or an out-of-memory error only the running flag is reset here, and
            // the listener gets no call from this method.
            OperationState.isRunning = false
        } catch (e: OutOfMemoryError) {
            OperationState.isRunning = false
        }
        return Unit
    }
}
