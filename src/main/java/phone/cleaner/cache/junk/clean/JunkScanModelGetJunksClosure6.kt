/*
 * Completion handler for the ad-junk scan. It logs a normal or time-out end and then marks the
 * model's tempFileGroup complete.
 */
package phone.cleaner.cache.junk.clean

import crop.CropPagerAdapter
import kotlinx.coroutines.flow.FlowCollector
import phone.cleaner.cache.junk.R
import phone.cleaner.cache.junk.common.AdFileBean as AdItem
import resources.ResourceHelper

class JunkScanModelGetJunksClosure6(private val model: JunkScanModel) :
    suspend (FlowCollector<AdItem>, Throwable?) -> Unit {
    @Suppress("RedundantSuspendModifier")
    override suspend fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<AdItem>,
        error: Throwable?
    ) {
        // A null error is the only case logged as complete; any non-null throwable is logged as a
        // time-out.
        if (error == null) {
            CropPagerAdapter.logJoined("robin, ", ResourceHelper.getString(R.string.junk_clean), " ", "AdJunk scanner complete", "JunkCleaner")
        } else {
            CropPagerAdapter.logJoined("robin, ", ResourceHelper.getString(R.string.junk_clean), " ", "AdJunk scanner time out", "JunkCleaner")
        }
        // This runs after logging on both branches, so tempFileGroup is complete even when the
        // scan failed.
        model.tempFileGroup.setComplete(true)
    }
}
