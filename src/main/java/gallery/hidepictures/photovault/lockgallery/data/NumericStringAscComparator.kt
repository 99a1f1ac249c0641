/*
 * Sorts strings by their Long value, smallest first, and text that isn't a Long counts as zero.
 */
package gallery.hidepictures.photovault.lockgallery.data

import java.util.Comparator

internal class NumericStringAscComparator : Comparator<String> {

    override fun compare(o1: String, o2: String) = compareValues(o1.toLongOrNull() ?: 0L, o2.toLongOrNull() ?: 0L)
}
