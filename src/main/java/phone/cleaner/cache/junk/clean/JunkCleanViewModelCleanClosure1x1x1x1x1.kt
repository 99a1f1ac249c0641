/*
 * Zeroes the stored fake junk size; runCatching returns any thrown failure as a failed Result
 * instead of throwing.
 */
package phone.cleaner.cache.junk.clean

import kotlinx.coroutines.CoroutineScope
import phone.cleaner.cache.junk.data.JunkCachePrefs

//清理后将虚假垃圾大小置0
internal class JunkCleanViewModelCleanClosure1x1x1x1x1 : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = runCatching {
        JunkCachePrefs.fakeJunkFilesSize = 0L
    }
}
