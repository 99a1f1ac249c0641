package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import app.sizeselect.JunkCategory
// Orders groups that have items or are the data-source group before empty ones
class GroupEmptyComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val second = b as JunkCategory
        // Rank 0 means empty and not the data source. The arguments are reversed in compareValues,
        // so rank 1 groups sort first.
        val secondRank = if (second.items.size <= 0 && !second.enabled) 0 else 1
        val first = a as JunkCategory
        return compareValues(secondRank, if (first.items.size <= 0 && !first.enabled) 0 else 1)
    }
}
