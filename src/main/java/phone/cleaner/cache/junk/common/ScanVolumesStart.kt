package phone.cleaner.cache.junk.common

import android.content.Context
import android.util.Log
import resources.Strings
import kotlinx.coroutines.channels.SendChannel
import phone.cleaner.cache.junk.R
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Logs the scan start and feeds the storage volume roots into [channel] through [scanVolumeFiles].
 */
suspend fun startVolumeScan(
    context: Context,
    counter: AtomicInteger,
    channel: SendChannel<Pair<Int, File>>,
) {
    Log.e(
        "JunkCleaner",
        "sam, ${Strings.getString(R.string.junk_platform_prefix)} IsolateFileScanner start"
    )
    // The flow is cold and emits nothing, so it must be collected just to run its sends.
    scanVolumeFiles(context, counter, channel).collect(NoOpStringCollector)
}
