/*
 * Seeds the directory scan. It counts each existing root folder from JunkFolderPaths as pending,
 * sends each one to the channel at depth 0, and closes the channel when nothing was counted.
 * Nothing is emitted to the given collector; the work runs inside an inner flow that is collected
 * here with an empty body.
 */
package phone.cleaner.cache.junk.common

import android.content.Context
import android.util.Log
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import phone.cleaner.cache.junk.utils.JunkFolderPaths
import strings.ResourceText
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

// Queues the existing root folders on the channel; closes it right away when there are none.
internal class IsolateFileScannerGetJunksClosure4(
    private val context: Context,
    private val counter: AtomicInteger,
    private val channel: Channel<Pair<Int, File>>,
) : suspend (FlowCollector<FileBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FileBean>) {
        Log.e(
            "JunkCleaner",
            "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner start",
        )

        flow<String> {
            val paths = JunkFolderPaths.getPaths(context)
            val initialScanPairs = mutableListOf<Pair<Int, File>>()

            for (path in paths) {
                val file = File(path)
                if (file.exists()) {
                    // Counting every root before any send keeps the counter from hitting zero
                    // while roots remain unsent.
                    counter.incrementAndGet()
                    initialScanPairs.add(Pair(0, file))
                }
            }
            val directoryChannel = channel

            for (i in initialScanPairs) {
                Log.e(
                    "JunkCleaner",
                    "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner send " + i.second.absoluteFile,
                )
                directoryChannel.trySend(i)
            }

            // With no existing roots, no directory worker would ever run to close the channel, so
            // it is closed here to end the scan.
            if (counter.get() < 1) {
                Log.e(
                    "JunkCleaner",
                    "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner close channel #4",
                )
                directoryChannel.close(null)
            }
        }.collect { }
    }
}
