/*
 * Reapplies the selection saved under list_select_data in the shared object cache. Each MediaItem2
 * among the content fragment's current items is enabled exactly when its media path is in the
 * saved list. The items then go back to the fragment and select mode starts.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import kotlinx.coroutines.CoroutineScope

internal class MediaListActivityResetSelectClosure2(
    private val activity: MediaListActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 从缓存中恢复选择状态
        @Suppress("UNCHECKED_CAST")
        val selectedPaths = MemoryCache.getInstance().cache["list_select_data"] as? ArrayList<Any?> ?: ArrayList<Any?>()
        // A missing or non-ArrayList entry counts as empty, so nothing changes.
        if (selectedPaths.isEmpty()) {
            return
        }
        val items = ArrayList(activity.contentFragment?.currentItems() ?: emptyList())
        items.mapNotNull { it as? MediaItem2 }.forEach { mediaItem ->
            if (selectedPaths.contains(mediaItem.media.path)) {
                mediaItem.enabled = true
            } else {
                mediaItem.enabled = false
            }
        }
        // notify UI and refresh bottom actions
        activity.contentFragment?.setModels(items)
        activity.contentFragment?.enterSelectMode()
    }
}
