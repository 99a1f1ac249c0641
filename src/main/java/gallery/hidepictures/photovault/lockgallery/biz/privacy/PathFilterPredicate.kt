/*
 * Membership test against paths, used in one of two ways chosen by mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import java.util.Locale

/**
 * 路径过滤谓词：
 * - [mode] 为 0 时，判断列表项的媒体路径是否在 [paths] 中
 * - 其他值时，判断小写后的字符串是否在 [paths] 中
 */
class PathFilterPredicate(
    val paths: ArrayList<String>,
    val mode: Int
) : Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean {
        when (mode) {
            0 -> {
                // Mode 0 expects a MediaListItem, and any other item type throws
                // ClassCastException.
                val media = item as MediaListItem
                val m = paths.contains(media.media.path)
                return m
            }

            else -> {
                val path = item as String
                val set = paths.toSet()
                // Only the item is lowercased, so "A.JPG" matches the entry "a.jpg", but an
                // uppercase entry in paths never matches.
                val m = set.contains(path.lowercase(Locale.getDefault()))
                return m
            }
        }
    }
}
