/*
 * Completion handler for the isolated-file scan that also reports elapsed time. It is built with
 * the scan's start timestamp, logs the duration on success or a time-out on error, then completes
 * both the log and ad groups.
 */
package phone.cleaner.cache.junk.clean

import crop.CropPagerAdapter
import kotlinx.coroutines.flow.FlowCollector
import phone.cleaner.cache.junk.R
import phone.cleaner.cache.junk.common.FileBean as JunkFileItem
import resources.ResourceHelper

/**
 * startTime must come from System.currentTimeMillis() when the scan begins, because the duration
 * is measured against that clock.
 */
class JunkScanModelGetJunksClosure5(
    private val startTime: Long,
    private val model: JunkScanModel
) : suspend (FlowCollector<JunkFileItem>, Throwable?) -> Unit {
    @Suppress("RedundantSuspendModifier")
    override suspend fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<JunkFileItem>,
        e: Throwable?
    ) {
        // For example, a start of 1000 and an end of 4250 logs "IsolateFile scanner
        // complete:3250", in milliseconds.
        val endTime = System.currentTimeMillis()
        if (e == null) {
            val message = "IsolateFile scanner complete:" + (endTime - startTime)
            CropPagerAdapter.logJoined(
                "robin, ",
                ResourceHelper.getString(R.string.junk_clean),
                " ",
                message,
                "JunkCleaner"
            )
        } else {
            // No duration is logged on the error path.
            CropPagerAdapter.logJoined(
                "robin, ",
                ResourceHelper.getString(R.string.junk_clean),
                " ",
                "IsolateFile scanner time out",
                "JunkCleaner"
            )
        }
        // One scan completes both groups, on either branch.
        model.logGroup.setComplete(true)
        model.adGroup.setComplete(true)
    }
}
