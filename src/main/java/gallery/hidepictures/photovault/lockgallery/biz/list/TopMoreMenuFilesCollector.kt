/*
 * Gathers the media paths of the MediaItem2 entries shown in the content fragment and passes them
 * to restoreFiles on the main dispatcher. Other item types are skipped, and nothing runs without a
 * fragment.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopMoreMenuFilesCollector(
    private val activity: MediaListActivity
) {
    suspend fun collect(){
        val items = activity.contentFragment
            ?.currentItems()
            ?.mapNotNull { it as? MediaItem2 }
            ?.map { it.media.path } ?: return

        withContext(Dispatchers.Main) {
            activity.restoreFiles(items)
        }
    }
}
