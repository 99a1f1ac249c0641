/*
 * Marks media in a MediaBindingAdapter as favorite or not by matching their paths without regard
 * to case, then refreshes only the rows whose flag actually changed. Adapter positions are offset
 * by the header count, since the items follow the headers.
 */
package app.favorite

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import java.util.Locale

object FavoriteUpdater {

    fun setFavoriteForPaths(adapter: MediaBindingAdapter, folder: FavoritePathsFilter, tag: String) {

        // Returns silently when the adapter has no item list; entries that are not MediaItem are
        // skipped below.
        val list = adapter.items ?: return
        val paths = folder.paths
        if (paths.isEmpty()) return
        // Lowercasing with Locale.ROOT on both sides keeps matching independent of the device
        // language, and duplicate paths collapse in the set.
        val pathSet = HashSet<String>(paths.size).apply {
            paths.forEach { add(it.lowercase(Locale.ROOT)) }
        }
        val size = list.size
        var i = 0
        while (i < size) {
            val item = list[i] as? MediaItem
            val medium = item?.media
            if (medium != null && medium.path.isNotEmpty()) {
                val pathLower = medium.path.lowercase(Locale.ROOT)
                if (pathLower in pathSet) {
                    val isFavorite = folder.favorite
                    if (medium.isFavorite != isFavorite) {
                        medium.isFavorite = isFavorite
                        // Item i sits after the headers: with 1 header and i = 3, the row at
                        // position 4 is refreshed.
                        adapter.notifyItemChanged(adapter.headers.size + i)
                    }
                }
            }
            i++
        }
    }


    /**
     * Updates only the first item whose path equals filter.path ignoring case, and returns right
     * after it whether or not the flag changed, so later items with the same path are left as they
     * are.
     */
    fun setFavoriteForPath(
        adapter: MediaBindingAdapter,
        filter: FavoriteFilter,
        tag: String,
    ) {

        val list = adapter.items ?: return
        val path = filter.path
        val size = list.size
        var index = 0
        while (index < size) {
            val item = list[index] as? MediaItem
            if (item != null) {
                val media = item.media
                if (media.path.isNotEmpty() && media.path.equals(path, ignoreCase = true)) {
                    if (media.isFavorite == filter.favorite) return
                    media.isFavorite = filter.favorite
                    adapter.notifyItemChanged(adapter.headers.size + index)
                    return
                }
            }
            index++
        }

    }

}
