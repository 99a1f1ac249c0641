/*
 * Records the current wall-clock time, in epoch milliseconds, as the last clean time in
 * JunkCachePrefs.
 */
package phone.cleaner.cache.junk.clean

import kotlinx.coroutines.CoroutineScope
import phone.cleaner.cache.junk.data.JunkCachePrefs

internal class JunkCleanViewModelCleanClosure1x1x2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        JunkCachePrefs.lastCleanTime = System.currentTimeMillis()
    }
}
