/*
 * Counts the media in snapshots whose folder is in the selected set. It then tells the block, on
 * the main dispatcher, whether that count is nonzero.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PrivateViewModelMoveClosure(
    private val selectedPathSet: Set<Long>?,
    private val data: List<LockSnapshot>?,
    private val block: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With a null or empty selection or data the method returns without calling block, so the
        // caller gets no answer in those cases.
        if (selectedPathSet.isNullOrEmpty()) {
            return
        }
        if (data.isNullOrEmpty()) {
            return
        }
        var counted = 0

        val filteredData =
            data.filter { it.folderId in selectedPathSet && it.mediaItems != null }
        val allCounted = filteredData.map { it.mediaItems?.size ?: 0 }.sum()
        counted += allCounted

        withContext(Dispatchers.Main) {
            block.invoke(counted != 0)
        }
    }
}
