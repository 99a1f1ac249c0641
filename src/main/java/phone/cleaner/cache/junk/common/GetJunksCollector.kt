/*
 * Runs FoldersToScanProducer on Dispatchers.IO inside a flow and drains it with an empty collect,
 * so run suspends until produce returns, and the values it emits are dropped.
 */
package phone.cleaner.cache.junk.common

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class GetJunksCollector(
    private val context: Context,
    private val counter: AtomicInteger,
    private val channel: Channel<File>
) {
    suspend fun run() {
        flow {
            FoldersToScanProducer(context, counter, channel).produce(this)
        }.flowOn(Dispatchers.IO).collect()
    }
}
