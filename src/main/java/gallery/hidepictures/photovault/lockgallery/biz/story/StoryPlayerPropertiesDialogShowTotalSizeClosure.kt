/*
 * Counts the media entries for a set of paths and passes that count to a callback on the main
 * dispatcher. Directories are queried as ordered media, filtered by the tags for filterType. Other
 * paths are queried as grouped media.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.activity.PathBatches
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import app.deferred.MediaDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tf.listOfPaths

internal class StoryPlayerPropertiesDialogShowTotalSizeClosure(
    private val isDirectory: Boolean,
    private val filterType: Int,
    private val pathList: List<String>,
    private val context: StoryPlayerActivity,
    private val block: Function1<Long, Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val size = if (isDirectory) {
            val mediaTags = MediaDataProvider.mediaTypeFilter.getFilters(filterType)
            // Paths are queried in the batches that PathBatches.split returns, and the count from
            // each batch is summed.
            PathBatches.split(pathList).map { actualPath ->
                MediaDatabase.getMediaDao(context).getOrderedMedia(actualPath, mediaTags).size
            }.sum()
        } else {
            if (pathList.size == 1) {
                // With exactly one path, firstOrNull never returns null, so the empty fallback is
                // never used.
                MediaDatabase.getMediaDao(context).getGroupedMedia(listOfPaths(pathList.firstOrNull() ?: "")).size
            } else {
                PathBatches.split(pathList).map { actualPath ->
                    MediaDatabase.getMediaDao(context).getGroupedMedia(actualPath).size
                }.sum()
            }
        }
        withContext(Dispatchers.Main) {
            block(size)
        }
    }
}
