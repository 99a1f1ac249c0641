/*
 * Orders Medium items by a single field picked from the sortFlags bits, then optionally reverses
 * the result. Bit 1 sorts by name, 0x20 by path, 4 by size and 2 by modified time; with none of
 * these set, it sorts by taken time. When several are set, the first in that order wins. Name and
 * path sorting prefer a precomputed key from cache and fall back to the lowercased value.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers

import common.StringComparator
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.Comparator
import java.util.IdentityHashMap
import java.util.Locale

class MediumComparator(
    val sortFlags: Int,
    val cache: IdentityHashMap<Medium, String>?,
    val locale: Locale?,
    val collator: StringComparator?
) : Comparator<Medium> {
    override fun compare(a: Medium, b: Medium): Int {
        val flags = sortFlags
        val keyCache = cache
        val sortLocale = locale
        val textComparator = collator
        val result = when {
            // by name
            (flags and 1) != 0 -> {
                // cache must be non-null for name or path sorting, and locale must be non-null
                // whenever an item has no cached key, or !! throws. compareText is called on
                // StringComparator itself, so the collator instance only decides whether that call
                // is used.
                val name1 = keyCache!![a] ?: a.name.lowercase(sortLocale!!)
                val name2 = keyCache[b] ?: b.name.lowercase(sortLocale!!)

                if (textComparator != null) {
                    StringComparator.compareText(name1, name2)
                } else {
                    name1.compareTo(name2)
                }
            }

            // by path
            (flags and 0x20) != 0 -> {
                val path1 = keyCache!![a] ?: a.path.lowercase(sortLocale!!)
                val path2 = keyCache[b] ?: b.path.lowercase(sortLocale!!)
                if (textComparator != null) {
                    StringComparator.compareText(path1, path2)
                } else {
                    path1.compareTo(path2)
                }
            }

            // by size
            (flags and 4) != 0 -> a.size.compareTo(b.size)
            // by date modified
            (flags and 2) != 0 -> a.modified.compareTo(b.modified)
            else -> a.taken.compareTo(b.taken)
        }

        // descending order
        return if ((flags and 0x400) != 0) {
            result * -1
        } else {
            result
        }
    }
}
