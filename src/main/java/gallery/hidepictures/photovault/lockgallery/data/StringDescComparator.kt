/*
 * Sorts strings in reverse lexicographic order by swapping the arguments, so null sorts last.
 */
package gallery.hidepictures.photovault.lockgallery.data

import java.util.Comparator

internal class StringDescComparator() : Comparator<String> {

    override fun compare(o1: String?, o2: String?) = compareValues(o2, o1)
}
