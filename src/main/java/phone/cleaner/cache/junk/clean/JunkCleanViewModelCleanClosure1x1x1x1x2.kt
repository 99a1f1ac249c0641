/*
 * Stores the AtomicReference's size in JunkCachePrefs.cleanSize, read at call time, so updates
 * made before invocation count; null becomes 0.
 */
package phone.cleaner.cache.junk.clean

import kotlinx.coroutines.CoroutineScope
import phone.cleaner.cache.junk.data.JunkCachePrefs
import java.util.concurrent.atomic.AtomicReference

//将清理的大小存入设置
internal class JunkCleanViewModelCleanClosure1x1x1x1x2(
    private val cleanedSize: AtomicReference<Long?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        JunkCachePrefs.cleanSize = cleanedSize.get() ?: 0L
    }
}
