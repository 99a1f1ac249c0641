/*
 * Saves the data source's total size as JunkCachePrefs.lastScanSize, inside runCatching, so an
 * exception comes back as a failed Result and is not thrown.
 */
package phone.cleaner.cache.junk.clean

import kotlinx.coroutines.CoroutineScope
import phone.cleaner.cache.junk.data.JunkCachePrefs

internal class JunkScanViewModelStartScanScanJobClosure1x3x1x1(
    private val viewModel: JunkScanViewModel,
) : suspend (CoroutineScope) -> Result<Unit> {

    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = runCatching {
        val total = viewModel.junkDataSource.getTotalSize()
        JunkCachePrefs.lastScanSize = total
    }
}
