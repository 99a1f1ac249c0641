/*
 * Sorts strings by their Long value, largest first, and non-numeric text counts as zero, so "x"
 * sorts after "5".
 */
package gallery.hidepictures.photovault.lockgallery.data

import java.util.Comparator

internal class NumericStringDescComparator : Comparator<String> {

    override fun compare(o1: String, o2: String) = compareValues(o2.toLongOrNull() ?: 0L, o1.toLongOrNull() ?: 0L)
}
