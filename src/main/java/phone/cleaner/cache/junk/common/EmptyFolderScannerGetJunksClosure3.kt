/*
 * Serves as a flow-builder body that runs foldersToScan on the IO dispatcher and collects it only
 * for its side effects of queuing and counting folders; the given collector never receives a bean
 * here.
 */
package phone.cleaner.cache.junk.common

import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import scheduling.IoDispatcher
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class EmptyFolderScannerGetJunksClosure3(
    private val context: Context,
    private val counter: AtomicInteger,
    private val channel: Channel<File>
) : suspend (FlowCollector<AdFileBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AdFileBean>) {
        foldersToScan(context, counter, channel)
            .flowOn(IoDispatcher)
            .collect()
    }
}
