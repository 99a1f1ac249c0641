/*
 * Handles one queued folder: an empty folder is emitted as a FileBean, a non-empty one has its
 * entries accepted by FolderNameFilter(1) queued for further scanning, and every path through
 * produce decrements the shared counter exactly once, closing the channel when it reaches zero.
 */
package phone.cleaner.cache.junk.common

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.FolderNameFilter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

// The counter holds the number of folders still pending; the channel is closed once it drops to zero.
@Suppress("BlockingMethodInNonBlockingContext")
internal class GetJunksProducer(
    private val file: File,
    private val counter: AtomicInteger,
    private val channel: Channel<File>
) {
    suspend fun produce(collector: kotlinx.coroutines.flow.FlowCollector<FileBean>) {
        coroutineContext.ensureActive()

        if (!file.exists()) {
            if (counter.decrementAndGet() < 1) {
                channel.close()
            }
            return
        }

        // list() returns null for a non-directory or on an I/O error, so that case is handled like
        // a missing folder.
        val fileList = file.list()

        if (fileList == null) {
            if (counter.decrementAndGet() < 1) {
                channel.close()
            }
            return
        }

        if (fileList.isEmpty()) {
            val bean = FileBean()
            bean.name = file.name
            bean.path = file.absolutePath
            bean.size = file.length()
            collector.emit(bean)
        } else {
            val listFile = file.listFiles(FolderNameFilter(1))
            if (listFile.isNullOrEmpty()) {
                if (counter.decrementAndGet() < 1) {
                    channel.close()
                }
                return
            }

            listFile.forEach {
                // Children are counted before the final decrement, so with the counter at 1 and
                // three children it goes 1→4→3 rather than touching zero.
                counter.incrementAndGet()
                channel.trySend(it)
            }
        }

        if (counter.decrementAndGet() < 1) {
            channel.close()
        }
    }
}
