/*
 * Wraps junkFileFlow as a suspend function value, so each folder passed in becomes a flow of beans
 * sharing one pending counter and channel.
 */
package phone.cleaner.cache.junk.common

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class EmptyFolderScannerGetJunksClosure2(
    private val counter: AtomicInteger,
    private val channel: Channel<File>
) : suspend (File) -> Flow<AdFileBean> {
    override suspend fun invoke(file: File): Flow<AdFileBean> =
        file.junkFileFlow(counter, channel)
}
