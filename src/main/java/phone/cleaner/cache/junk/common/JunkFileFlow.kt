/*
 * Scans one queued folder and emits it as a bean when it has no entries; otherwise it queues its
 * visible subfolders. The shared counter tracks pending folders, and whichever scan drops it below
 * one closes the channel.
 */
package phone.cleaner.cache.junk.common

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal fun File.junkFileFlow(
    counter: AtomicInteger,
    channel: Channel<File>
): Flow<AdFileBean> = flow {
    currentCoroutineContext().ensureActive()

    // A vanished folder still counts as finished work, so the counter is decremented.
    if (!this@junkFileFlow.exists()) {
        if (counter.decrementAndGet() < 1) {
            channel.close()
        }
        return@flow
    }
    val items = this@junkFileFlow.list()
    if (items == null) {
        if (counter.decrementAndGet() < 1) {
            channel.close()
        }
        return@flow
    } else if (items.isEmpty()) {
        val bean = AdFileBean()
        bean.name = this@junkFileFlow.name
        bean.path = this@junkFileFlow.absolutePath
        bean.size = this@junkFileFlow.length()
        emit(bean)
    } else {
        val files =
            this@junkFileFlow.listFiles(VisibleDirectoryFilter())
        // A folder with entries but no visible subfolders is treated as done, and nothing is
        // emitted.
        if (files.isNullOrEmpty()) {
            if (counter.decrementAndGet() < 1) {
                channel.close()
            }
            return@flow
        }
        // Subfolders are queued for scanning and counted as pending work.
        for (file in files) {
            counter.incrementAndGet()
            channel.trySend(file)
        }
    }

    // This folder is done; close the channel when no folder is left pending.
    if (counter.decrementAndGet() < 1) {
        channel.close()
    }
}
