/*
 * Completion handler for the residual-file scan. It logs whether the flow ended normally or with
 * an error, then marks the residual group complete.
 */
package phone.cleaner.cache.junk.clean

import crop.CropPagerAdapter
import kotlinx.coroutines.flow.FlowCollector
import phone.cleaner.cache.junk.R
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualItem
import resources.ResourceHelper

class JunkScanModelGetJunksClosure3(private val model: JunkScanModel) :
    suspend (FlowCollector<ResidualItem>, Throwable?) -> Unit {
    @Suppress("RedundantSuspendModifier")
    override suspend fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<ResidualItem>,
        error: Throwable?
    ) {
        // Only the null check picks the message, and any throwable is reported as a time-out. The
        // error is not rethrown, so the handler always goes on to complete the group.
        if (error == null) {
            CropPagerAdapter.logJoined("robin, ", ResourceHelper.getString(R.string.junk_clean), " ", "Residual scanner complete", "JunkCleaner")
        } else {
            CropPagerAdapter.logJoined("robin, ", ResourceHelper.getString(R.string.junk_clean), " ", "Residual scanner time out", "JunkCleaner")
        }
        // This runs on both branches, so a failed scan still leaves residualGroup complete.
        model.residualGroup.setComplete(true)
    }
}
