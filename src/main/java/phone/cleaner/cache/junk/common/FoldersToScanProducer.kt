/*
 * Seeds a folder scan: for each existing volume path, queues the entries accepted by
 * NonHiddenDirFilter into the shared channel, counting each one in the counter that
 * GetJunksProducer decrements per handled folder.
 */
package phone.cleaner.cache.junk.common

import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import phone.cleaner.cache.junk.utils.StorageVolumeUtils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

@Suppress("BlockingMethodInNonBlockingContext")
internal class FoldersToScanProducer(
    val context: Context,
    val counter: AtomicInteger,
    val channel: Channel<File>
) {
    suspend fun produce(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        StorageVolumeUtils.getVolumePaths(context).forEach { path ->
            coroutineContext.ensureActive()
            val cacheDir = File(path)
            if (cacheDir.exists()) {
                val files = cacheDir.listFiles(NonHiddenDirFilter()) ?: return@forEach
                files.forEach {
                    // Counted before sending, so a consumer that handles this folder at once
                    // cannot drive the count to zero early.
                    counter.incrementAndGet()
                    channel.trySend(it)
                }
                // One value per existing volume; GetJunksCollector discards it.
                collector.emit("")
            }
        }
        // Nothing queued under any path means no consumer will close the channel, so close it here.
        if (counter.get() < 1)
            channel.close()
    }
}
