/*
 * Comparator for Medium items that applies the given SortComparator first and breaks ties by id,
 * so items with equal sort keys still get a fixed order.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.Comparator;

import app.sort.LongCompare;

public final class IdFallbackComparator<T> implements Comparator {

    public final SortComparator baseComparator;

    public IdFallbackComparator(SortComparator sortComparator) {
        this.baseComparator = sortComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.baseComparator.compare(obj, obj2);
        if (result != 0) {
            return  result;
        }
        Medium first = (Medium) obj;
        Medium second = (Medium) obj2;
        // Reached only on a tie: two media both modified at 1000 with ids 9 and 4 are ordered by
        // their ids alone.
        return LongCompare.compareValues(first.getId(), second.getId());
    }
}
