/*
 * Handles each emitted (category, item) pair. It waits one second first when debug timeout mode is
 * on, publishes the pair to scanResult, and adds the size of each non-group item to the totals. An
 * item with select state 1 also counts towards residualSize.
 */
package phone.cleaner.cache.junk.clean

import kotlinx.coroutines.delay
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode as JunkItem
import res.ResUtils

internal class JunkScanViewModelStartScanScanJobClosure1x1(
    private val isDebugTimeout: Boolean,
    private val viewModel: JunkScanViewModel,
) : suspend (Pair<JunkCategory, JunkItem>) -> Unit {

    override suspend fun invoke(pair: Pair<JunkCategory, JunkItem>) {
        // With this on, a scan of n items takes at least n seconds, so the watchdog can fire
        // before the scan ends.
        if (isDebugTimeout) delay(1000)
        val category = pair.first
        // groupType values 1 to 6 each pick their own string resource, and any other value gets
        // the default one.
        val eventCategory = when (category.groupType) {
            1 -> ResUtils.getString(2131886118)
            2 -> ResUtils.getString(2131886160)
            3 -> ResUtils.getString(2131886161)
            4 -> ResUtils.getString(2131887254)
            5 -> ResUtils.getString(2131887456)
            6 -> ResUtils.getString(2131887466)
            else -> {
                ResUtils.getString(2131886461)
            }
        }

        // The per-item log line is built but not written; only the tag lookup remains
        val message = "JunkScan scan onEach $eventCategory"
        ResUtils.getString(2131886878)
        viewModel.scanResult.value = pair
        val item = pair.second
        if (!item.isGroup()) {
            // The !! relies on the initial value of 0; for example, a total of 500 plus an item of
            // 200 gives 700.
            viewModel.totalSize.value = viewModel.totalSize.value!! + item.size()
            if (item.getSelectState() == 1) {
                viewModel.residualSize.value = viewModel.residualSize.value!! + item.size()
            }
        }
    }
}
