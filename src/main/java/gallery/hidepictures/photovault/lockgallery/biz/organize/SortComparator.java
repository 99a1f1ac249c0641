/*
 * Comparator whose sort type picks the key: type 0 compares Medium items by modification time, and
 * any other type compares the objects as strings.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.Comparator;

import app.sort.LongCompare;

public final class SortComparator implements Comparator {

    public final int sortType;

    public SortComparator(int i) {
        this.sortType = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortType) {
            case 0:
                // newest modification first
                Medium first = (Medium) obj;
                Medium second = (Medium) obj2;
                return LongCompare.compareValues(second.getModified(), first.getModified());
            default:
                String str1 = (String) obj;
                String str2 = (String) obj2;
                // The arguments go in second-then-first order, as in the modification case, so
                // strings sort in the same reversed direction.
                return LongCompare.compareValues(str2, str1);
        }
    }
}
