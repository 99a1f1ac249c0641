/*
 * Runs when the app-cache scan flow ends, whether it ends normally or with an error. It logs how
 * the scan ended, sorts the collected app-cache items, moves them into the group through
 * pendingItems, and marks the group complete.
 */
package phone.cleaner.cache.junk.clean

import android.util.Log
import java.util.Collections
import kotlinx.coroutines.flow.FlowCollector
import phone.cleaner.cache.junk.R
import phone.cleaner.cache.junk.app.AppCacheBean as AppCacheItem
import resources.ResourceHelper
import sorting.JunkComparator

class JunkScanModelGetJunksClosure2(private val model: JunkScanModel) :
    suspend (FlowCollector<AppCacheItem>, Throwable?) -> Unit {
    @Suppress("RedundantSuspendModifier")
    override suspend fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<AppCacheItem>,
        error: Throwable?
    ) {
        // A null error means normal completion; every non-null throwable is logged as a time-out
        // and is not rethrown.
        if (error == null) {
            Log.e("JunkCleaner", "robin, ${ResourceHelper.getString(R.string.junk_clean)} AppCache scanner complete")
        } else {
            Log.e("JunkCleaner", "robin, ${ResourceHelper.getString(R.string.junk_clean)} AppCache scanner time out")
        }
        val list = model.appCacheGroup.getItems()
        // Collections.sort reorders the list returned by getItems() in place.
        Collections.sort(list, JunkComparator(1))
        // The sorted items go after anything already in pendingItems. Because the group is then
        // refilled from pendingItems, earlier pending items stay ahead of the newly sorted ones.
        model.pendingItems.addAll(list)
        model.appCacheGroup.getItems().clear()
        model.appCacheGroup.getItems().addAll(model.pendingItems)
        // This is set last, so the group reports complete only after its list has been refilled.
        model.appCacheGroup.setComplete(true)
    }
}
