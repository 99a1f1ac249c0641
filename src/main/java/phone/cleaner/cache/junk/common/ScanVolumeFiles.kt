/*
 * Seeds the directory scan with each storage volume root that exists, as a depth 0 entry. The
 * counter is raised for all roots before any is sent, so a consumer that finishes the first root
 * quickly cannot drop it to zero early. The flow itself emits no values.
 */
package phone.cleaner.cache.junk.common

import android.content.Context
import android.util.Log
import app.callbacks.Logger
import resources.Strings
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import phone.cleaner.cache.junk.R
import phone.cleaner.cache.junk.utils.StorageVolumeUtils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Sends every existing storage volume root into [channel] at depth 0 and closes [channel] when none was found; emits nothing.
 */
fun scanVolumeFiles(
    context: Context,
    counter: AtomicInteger,
    channel: SendChannel<Pair<Int, File>>,
): Flow<String> = flow {
    val volumePaths: List<String> = StorageVolumeUtils.getVolumePaths(context)
    val rootPairs = ArrayList<Pair<Int, File>>()

    for (s in volumePaths) {
        val file = File(s)
        if (!file.exists()) {
            continue
        }
        counter.incrementAndGet()
        rootPairs.add(Pair(0, file))
    }
    for (pair in rootPairs) {
        Logger.logError(
            "sam, ",
            Strings.getString(R.string.junk_platform_prefix),
            " ",
            "IsolateFileScanner send ${pair.second.absoluteFile}",
            "JunkCleaner"
        )
        channel.trySend(pair)
    }
    // When no volume root exists, no scan step will ever run to decrement the counter, so the
    // channel is closed here instead.
    if (counter.get() < 1) {
        Log.e(
            "JunkCleaner",
            "sam, ${Strings.getString(R.string.junk_platform_prefix)} IsolateFileScanner close channel #4"
        )
        channel.close()
    }
}
