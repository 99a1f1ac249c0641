package phone.cleaner.cache.junk.common

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Flow of [FileBean] for one scanned directory; delegates to [scanPairEntries] and logs any caught exception with [logScanPairException].
 */
fun scanPairFlow(
    pair: Pair<Int, File>,
    counter: AtomicInteger,
    channel: SendChannel<Pair<Int, File>>,
): Flow<FileBean> {
    // Exceptions are logged and not rethrown, so the collector sees this directory's flow end
    // normally.
    return scanPairEntries(pair, counter, channel)
        .catch { logScanPairException(it) }
}
