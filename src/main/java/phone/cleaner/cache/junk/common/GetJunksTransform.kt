/*
 * Wraps GetJunksProducer in a cold flow that runs only when collected; every collection decrements
 * the shared counter, so collect each returned flow once.
 */
package phone.cleaner.cache.junk.common

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class GetJunksTransform(
    private val counter: AtomicInteger,
    private val channel: Channel<File>
) {
    suspend operator fun invoke(file: File): Flow<FileBean> = flow {
        GetJunksProducer(file, counter, channel).produce(this)
    }
}
