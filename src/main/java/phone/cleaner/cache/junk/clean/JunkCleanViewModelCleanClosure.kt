/*
 * Suspend lambda that reads the current selection count from JunkSelectionHolder and runs
 * cleanGroups for its captured groups on the IO dispatcher.
 */
package phone.cleaner.cache.junk.clean

import android.content.Context
import app.sizeselect.JunkCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class JunkCleanViewModelCleanClosure(
    private val scannedGroups: List<JunkCategory>,
    private val model: JunkCleanViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The count is read on the calling dispatcher, before the switch to IO.
        var mFakeJunkFileCount = JunkSelectionHolder.selectedCount
        withContext(Dispatchers.IO) {
            model.cleanGroups(scannedGroups, mFakeJunkFileCount, context)
        }
    }
}
