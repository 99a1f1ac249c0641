/*
 * Runs when the scan is complete. It sets the application context on AdHelper, records the scan
 * time, and sets progress to SCAN_SUCCESS. It then passes the stored last scan size to the
 * callback.
 */
package phone.cleaner.cache.junk.clean

import ads.loader.AdHelper
import kotlinx.coroutines.CoroutineScope
import phone.cleaner.cache.junk.data.JunkCachePrefs

internal class JunkScanViewModelStartScanScanJobClosure1x3x1x3(
    private val viewModel: JunkScanViewModel,
    private val callback: ((Long) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AdHelper.appContext = app.holder.AppHolder.app.applicationContext
        // add last scan time
        JunkCachePrefs.scanTime = System.currentTimeMillis()
        viewModel.scanProgress.value = ProgressState.SCAN_SUCCESS

        // Reads the stored value, not a fresh total, so the callback gets whatever lastScanSize
        // was last saved.
        callback?.invoke(JunkCachePrefs.lastScanSize)
    }
}
