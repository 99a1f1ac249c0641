package phone.cleaner.cache.junk.common

import android.content.Context
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Walks the storage roots (up to four folder levels, leaving out the top Android folder) and
 * emits the stray log, temp and apk files found on the way. The folders are handed round through
 * a channel that closes when the last pending folder is done.
 */
@OptIn(FlowPreview::class)
internal fun isolateFileWalk(context: Context, concurrency: Int = 4): Flow<FileBean> = flow {
    val counter = AtomicInteger(0)
    val channel = Channel<Pair<Int, File>>(Channel.UNLIMITED)
    IsolateFileScannerGetJunksClosure4(context, counter, channel).invoke(this)
    val scanFolder = IsolateFileScannerGetJunksClosure2(counter, channel)
    emitAll(channel.receiveAsFlow().flatMapMerge(concurrency) { scanFolder(it) })
}.catch { IsolateFileScannerGetJunksClosure3().invoke(this, it) }
