/*
 * Loads the media records for a story's material paths into a caller-supplied list, querying the
 * media DAO one chunk of paths at a time.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope
import app.util3.ListChunker
import app.deferred.MediaDatabase

internal class StoryManagerActivityHandleDataClosure2(
    private val materialList: List<String>,
    private val mediumList: MutableList<Medium>,
    private val activity: StoryManagerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Results are appended, not replaced, so mediumList keeps any earlier entries and grows in
        // chunk order.
        ListChunker.partitionInHundreds(materialList).forEach { list ->
            mediumList.addAll(
                MediaDatabase.getMediaDao(activity).getMediaForPaths(list)
            )
        }
    }
}
