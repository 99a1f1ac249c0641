package phone.cleaner.cache.junk.common

import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import phone.cleaner.cache.junk.ad.DirectoryFilter
import phone.cleaner.cache.junk.utils.JunkFolderPaths

/**
 * Seeds the scan with the first level of subfolders under each junk path; each seeded folder adds
 * one to the pending counter that workers decrement.
 */
internal suspend fun foldersToScan(
    context: Context,
    counter: AtomicInteger,
    channel: Channel<File>
) = flow {
    val paths = JunkFolderPaths.getPaths(context = context)
    paths.forEach {
        currentCoroutineContext().ensureActive()
        val file = File(it)
        if (!file.exists()) {
            return@forEach
        }
        val filesToScan = file.listFiles(DirectoryFilter(1))
        if (filesToScan == null) return@forEach
        // Each queued folder counts as pending work; the channel closes once nothing is pending.
        filesToScan.forEach { file ->
            counter.incrementAndGet()
            channel.trySend(file)
        }
        // Emits a placeholder only to mark progress per path.
        emit("")
    }
    // Closes at once when no folder was queued under any path, since no worker would ever
    // decrement to zero.
    if (counter.get() < 1) {
        channel.close()
    }
}
