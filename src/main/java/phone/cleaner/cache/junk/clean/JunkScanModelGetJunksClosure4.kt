/*
 * Completion handler for the empty-folder scan. It logs a normal or time-out end and then marks
 * the model's memoryGroup complete.
 */
package phone.cleaner.cache.junk.clean

import crop.CropPagerAdapter
import kotlinx.coroutines.flow.FlowCollector
import phone.cleaner.cache.junk.R
import phone.cleaner.cache.junk.common.EmptyFolderBean as EmptyFolderItem
import resources.ResourceHelper

class JunkScanModelGetJunksClosure4(private val model: JunkScanModel) :
    suspend (FlowCollector<EmptyFolderItem>, Throwable?) -> Unit {
    @Suppress("RedundantSuspendModifier")
    override suspend fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<EmptyFolderItem>,
        error: Throwable?
    ) {
        // The throwable's contents are not logged; only whether it is null changes the message.
        if (error == null) {
            CropPagerAdapter.logJoined("robin, ", ResourceHelper.getString(R.string.junk_clean), " ", "EmptyFolder scanner complete", "JunkCleaner")
        } else {
            CropPagerAdapter.logJoined("robin, ", ResourceHelper.getString(R.string.junk_clean), " ", "EmptyFolder scanner time out", "JunkCleaner")
        }
        // This runs after logging on either branch, so memoryGroup is complete even when the scan
        // ended with an error.
        model.memoryGroup.setComplete(true)
    }
}
