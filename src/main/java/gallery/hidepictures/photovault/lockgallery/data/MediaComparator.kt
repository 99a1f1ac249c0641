/*
 * Orders Medium items by a single field chosen through sortFlags, where the first matching bit
 * wins, and negates the result when the reverse bit is set. Name and path are compared as
 * lowercase strings. The string comes from lowerCaseCache, which is keyed by object identity, when
 * it holds the item; otherwise the field is lowercased with locale.
 */
package gallery.hidepictures.photovault.lockgallery.data

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.Comparator
import java.util.IdentityHashMap
import java.util.Locale

class MediaComparator(
    private val sortFlags: Int,
    private val lowerCaseCache: IdentityHashMap<Medium, String>?,
    private val locale: Locale?
) : Comparator<Medium> {
    override fun compare(first: Medium, second: Medium): Int {
        // Flag bits: 1 name, 0x20 path, 4 size, 2 modified, otherwise date taken; 0x400 reverses the order
        val result = when {
            sortFlags and 1 != 0 -> {
                val a = lowerCaseCache!![first] ?: first.name.lowercase(locale!!)
                val b = lowerCaseCache[second] ?: second.name.lowercase(locale!!)
                a.compareTo(b)
            }
            sortFlags and 0x20 != 0 -> {
                val a = lowerCaseCache!![first] ?: first.path.lowercase(locale!!)
                val b = lowerCaseCache[second] ?: second.path.lowercase(locale!!)
                a.compareTo(b)
            }
            sortFlags and 4 != 0 -> first.size.compareTo(second.size)
            sortFlags and 2 != 0 -> first.modified.compareTo(second.modified)
            else -> first.taken.compareTo(second.taken)
        }
        // Example: flags 0x404 sort by size with the largest first, and flags 0x21 sort by name
        // because bit 1 is tested before 0x20.
        return if (sortFlags and 0x400 != 0) {
            result * -1
        } else {
            result
        }
    }
}
