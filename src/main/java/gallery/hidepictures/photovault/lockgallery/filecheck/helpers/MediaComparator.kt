/*
 * Orders Medium items by one key chosen from sortFlags: bit 1 sorts by name, then bit 32 by path,
 * bit 4 by size, bit 2 by modified time, and otherwise by taken time. When several bits are set,
 * the first one in that order wins, so 33 sorts by name. Bit 1024 then reverses the result.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.settings.NaturalSort
import java.util.IdentityHashMap
import java.util.Locale

// 按排序标志比较两个媒体文件
class MediaComparator(
    val sortFlags: Int,
    val displayNames: IdentityHashMap<Medium, String>?,
    val locale: Locale?,
    val collator: NaturalSort?
) : Comparator<Medium> {

    override fun compare(first: Medium, second: Medium): Int {
        return when {
            // 按名称
            sortFlags and 1 != 0 -> {
                // Name and path sorting need a non-null displayNames, and need locale whenever an
                // item has no display name; otherwise !! throws. A display name takes the place of
                // the lowercased name or path.
                val name1 = displayNames!![first] ?: first.name.lowercase(locale!!)
                val name2 = displayNames[second] ?: second.name.lowercase(locale!!)
                if (collator != null) {
                    NaturalSort.compareNatural(name1, name2)
                } else {
                    // Plain compareTo goes by character codes, so img10 comes before img2. A
                    // non-null collator switches to NaturalSort.compareNatural instead.
                    name1.compareTo(name2)
                }
            }
            // 按路径
            sortFlags and 32 != 0 -> {
                val path1 = displayNames!![first] ?: first.path.lowercase(locale!!)
                val path2 = displayNames[second] ?: second.path.lowercase(locale!!)
                if (collator != null) {
                    NaturalSort.compareNatural(path1, path2)
                } else {
                    path1.compareTo(path2)
                }
            }
            // 按大小
            sortFlags and 4 != 0 ->
                first.size.compareTo(second.size)
            // 按修改时间
            sortFlags and 2 != 0 ->
                first.modified.compareTo(second.modified)
            else ->
                first.taken.compareTo(second.taken)

        }.run {
            // 降序
            if (sortFlags and 1024 != 0) {
                // Reverses any key, so sortFlags 1025 sorts names in descending order and 1026
                // sorts by modified time, newest first.
                this * -1
            } else {
                this
            }
        }
    }
}
