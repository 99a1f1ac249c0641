/*
 * Processes one queued directory as a cold flow. It emits a bean for each matching file and pushes
 * eligible subdirectories back onto the shared channel with depth plus one. Each way out of a
 * normal run decrements the shared pending counter once. The invocation that brings the counter to
 * zero closes the channel, which ends the scan. Exceptions from the flow body are logged by the
 * catch stage rather than passed to the collector.
 */
package phone.cleaner.cache.junk.common

import android.util.Log
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import phone.cleaner.cache.junk.app.JunkFileFilter
import strings.ResourceText
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

// Scans one directory: emits junk files found in it and queues its subdirectories on the channel.
// The counter holds the number of directories still pending; the last one to finish closes the channel.
internal class IsolateFileScannerGetJunksClosure2(
    private val counter: AtomicInteger,
    private val channel: Channel<Pair<Int, File>>,
) : suspend (Pair<Int, File>) -> Flow<FileBean> {
    override suspend fun invoke(pair: Pair<Int, File>): Flow<FileBean> {
        return flow {
            // Stops before any file access if the scan was cancelled; the counter is not
            // decremented in that case.
            currentCoroutineContext().ensureActive()
            val file = pair.second
            if (!file.exists()) {
                // A vanished directory still counts as finished, so its slot is released here;
                // otherwise the counter could never reach zero.
                if (counter.decrementAndGet() <= 0) {
                    Log.e(
                        "JunkCleaner",
                        "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner close channel #1",
                    )
                    channel.close(null)
                }
                return@flow
            }

            val listOrNull = file.listFiles(JunkFileFilter(1))

            val list = listOrNull
            // A null listing (not a directory, or an I/O error) and an empty one are both treated
            // as a finished directory.
            if (list.isNullOrEmpty()) {
                if (counter.decrementAndGet() <= 0) {
                    Log.e(
                        "JunkCleaner",
                        "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner close channel #2",
                    )
                    channel.close(null)
                }
                return@flow
            }

            for (i in list) {
                currentCoroutineContext().ensureActive()
                if (i.isFile) {
                    val fileName = i.name
                    val bean =
                        when {
                            // Files are classified only by name suffix, case-sensitively; any
                            // other file reaches continue and nothing is emitted for it.
                            fileName.endsWith(".log") || fileName.endsWith(".xlog") -> {
                                ResidualFileBean()
                            }

                            fileName.endsWith(".tmp") -> {
                                ThumbnailFileBean()
                            }

                            fileName.endsWith(".apk") -> {
                                ApkFileBean()
                            }

                            else -> {
                                continue
                            }
                        }
                    bean.name = fileName
                    bean.path = i.absolutePath
                    bean.size = i.length()
                    emit(bean)
                } else {
                    // Subdirectories are followed at most four levels deep
                    if (pair.first >= 4) {
                        continue
                    }
                    // The "Android" folder directly under a root is skipped
                    if (pair.first == 0 && i.name.lowercase(Locale.getDefault()) == "android") {
                        continue
                    }

                    // Incrementing before sending keeps the count above zero while a child is
                    // queued. For example, a root with two subdirectories moves the counter from 1
                    // to 3, its own finish leaves 2, and the second child to finish closes the
                    // channel.
                    counter.incrementAndGet()
                    Log.e(
                        "JunkCleaner",
                        "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner send " + i.absoluteFile,
                    )
                    channel.trySend(Pair(pair.first + 1, i))
                }
            }

            // Normal completion releases this directory's own slot.
            if (counter.decrementAndGet() <= 0) {
                Log.e(
                    "JunkCleaner",
                    "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner close channel #3",
                )
                channel.close(null)
            }
        }.catch { e ->
            Log.e(
                "JunkCleaner",
                "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner logException Catch Exception: ${e.message}",
            )
        }
    }
}
