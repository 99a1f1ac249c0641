package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.d.h.ListItem
import gallery.hidepictures.photovault.lockgallery.d.h.MediaItem

/**
 * 资源直接删除对应过滤器
 */
internal class ContainsPathFilter(private val paths: ArrayList<String>): Function1<ListItem, Boolean> {


    override fun invoke(it: ListItem): Boolean {
        // Matches only MediaItem entries whose path is in the list; any other ListItem gives a
        // null path and is not matched.
        return paths.contains(((it as? MediaItem))?.path)
    }
}
