/*
 * Handles one queued directory of the junk scan as a cold flow, emitting its matching files as
 * FileBean items with name, absolute path and size. The shared counter tracks directories that
 * have been sent but not yet finished. Each subdirectory sent back to the channel increments it,
 * and finishing this directory decrements it once. The call that brings it to zero closes the
 * channel, which ends the scan.
 */
package phone.cleaner.cache.junk.common

import android.util.Log
import app.callbacks.Logger
import resources.Strings
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import phone.cleaner.cache.junk.R
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Emits the junk files directly inside the directory of [pair] and sends its subdirectories to [channel]
 * while the depth is below 4, skipping "android" at depth 0; closes [channel] when the counter drops to zero.
 */
fun scanPairEntries(
    pair: Pair<Int, File>,
    counter: AtomicInteger,
    channel: SendChannel<Pair<Int, File>>,
): Flow<FileBean> = flow {
    currentCoroutineContext().ensureActive()
    // A directory that no longer exists still counts as finished, so it decrements the counter
    // just like a completed one.
    if (!pair.second.exists()) {
        if (counter.decrementAndGet() <= 0) {
            Log.e(
                "JunkCleaner",
                "sam, ${Strings.getString(R.string.junk_platform_prefix)} IsolateFileScanner close channel #1"
            )
            channel.close()
        }
        return@flow
    }
    // The filter leaves only directories and .log, .tmp, .apk or .xlog files; a null result from
    // listFiles is treated like an empty directory.
    var files = pair.second.listFiles(JunkEntryFilter())
    if (!files.isNullOrEmpty()) {
        for (file in files) {
            currentCoroutineContext().ensureActive()
            if (file.isFile) {
                val name = file.name
                var item: FileBean? = null
                if (name.endsWith(".log") || name.endsWith(".xlog")) {
                    item = EmptyFolderBean()
                } else if (name.endsWith(".tmp")) {
                    item = IsolateFileBean()
                } else if (name.endsWith(".apk")) {
                    item = AdFileBean()
                }
                item?.let {
                    it.name = name
                    it.path = file.absolutePath
                    it.size = file.length()
                    emit(it)
                }
            } else {
                // Depths 0 to 3 forward their subdirectories, so a root at depth 0 reaches
                // children at depth 4, whose own subdirectories are never sent.
                if (pair.first < 4) {
                    if (pair.first == 0 && file.name.lowercase(Locale.getDefault()) == "android") {
                        continue
                    }
                    // Incrementing before sending keeps the counter above zero, so no other
                    // finishing directory can close the channel while this child is still pending.
                    counter.incrementAndGet()
                    Logger.logError(
                        "sam, ",
                        Strings.getString(R.string.junk_platform_prefix),
                        " ",
                        "IsolateFileScanner send ${file.absoluteFile}",
                        "JunkCleaner"
                    )
                    channel.trySend(Pair(pair.first + 1, file))
                }
            }
        }
    } else {
        if (counter.decrementAndGet() <= 0) {
            Log.e(
                "JunkCleaner",
                "sam, ${Strings.getString(R.string.junk_platform_prefix)} IsolateFileScanner close channel #2"
            )
            channel.close()
        }
        return@flow
    }
    if (counter.decrementAndGet() <= 0) {
        Log.e(
            "JunkCleaner",
            "sam, ${Strings.getString(R.string.junk_platform_prefix)} IsolateFileScanner close channel #3"
        )
        channel.close()
    }
}
