package gallery.hidepictures.photovault.lockgallery.media.helpers

import me.selnotec.imaging.utils.FontItem
import java.util.Comparator

/**
 * Orders the fonts of one font type by their place in that type ([FontItem.groupIndex]), lowest
 * first; the "All" list is ordered by [FontItem.index] instead. [kind] is the case of the merged
 * comparator the callers name (they use 1, the order within a type).
 */
class FontComparator(val kind: Int) : Comparator<FontItem> {
    override fun compare(a: FontItem, b: FontItem): Int = a.groupIndex.compareTo(b.groupIndex)
}
