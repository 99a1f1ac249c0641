/*
 * Finds which file paths no longer exist, doing the check off the main thread and reporting the
 * result on it. checkFiles queues each batch on an unbounded channel. One flow, collected from
 * init, reads the batches in order, checks each batch in up to three parallel parts and emits the
 * missing set to MissingFilesCollector. The collector then runs handleMissingFiles on the main
 * dispatcher. Emit waits for that handler, so one batch is reported before the next is checked.
 * Destroying the lifecycle cancels the scope, and with it the collection.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch3.AppUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class FileCheckHelper(lifecycleOwner: OrganizeRecycleBinActivity) : DefaultLifecycleObserver {
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    ) // 使用IO调度器

    internal val pathChannel: Channel<List<String>> =
        Channel(Channel.UNLIMITED) // 无界队列

    private val mutex = Mutex()

    internal val missingFiles: Flow<Set<String>> = flow {
        for (paths in pathChannel) {
            mutex.withLock {
                val missing = processPathsSafely(paths)
                emit(missing) // 发射结果
            }
        }
    }

    /**
     * This block must stay below the channel and flow declarations, because the collection it
     * launches reads them during construction.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        scope.launch {
            missingFiles.collect(MissingFilesCollector(this@FileCheckHelper))
        }
    }

    // 默认不处理，在主线程调用
    open suspend fun handleMissingFiles(missing: Set<String>) {
    }

    /** Queues [paths] for the check; the missing ones reach [handleMissingFiles]. */
    fun checkFiles(paths: List<String>) {
        scope.launch { CheckFilesAction(this@FileCheckHelper, paths)() }
    }

    private suspend fun processPathsSafely(paths: List<String>): Set<String> {
        return try {
            coroutineScope {
                // Rounds n/3 up so there are at most three chunks: 10 paths give size 4 and chunks
                // of 4, 4 and 2. An empty list gives size 0, which chunked rejects, so the catch
                // below returns an empty set.
                val chunkSize = (paths.size + 2) / 3
                val chunks = paths.chunked(chunkSize)

                val deferredResults = chunks.map { chunk ->
                    async {
                        AppUtils.logMessage("Thread: ${Thread.currentThread().name}, Chunk size: ${chunk.size}")

                        chunk.filter { path ->
                            try {
                                ensureActive()
                                // A path counts as missing when it does not exist or when its
                                // check throws SecurityException; any other error counts it as
                                // present.
                                !File(path).exists()
                            } catch (e: Throwable) {
                                // 处理文件系统异常，如权限问题
                                e is SecurityException
                            }
                        }
                    }
                }

                // Duplicate paths collapse into one entry.
                deferredResults.awaitAll().flatten().toSet()
            }
        } catch (e: Exception) {
            emptySet()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
