/*
 * Sorts strings in natural lexicographic order, and compareValues puts null before any non-null
 * string.
 */
package gallery.hidepictures.photovault.lockgallery.data

import java.util.Comparator

internal class StringAscComparator() : Comparator<String> {

    override fun compare(o1: String?, o2: String?) = compareValues(o1, o2)
}
