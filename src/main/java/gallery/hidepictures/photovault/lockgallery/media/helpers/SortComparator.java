/*
 * Comparator chosen by kind: numeric strings, the h field of a_2 values, or Medium sizes.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers;

import compare.CompareUtils;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlin.text.StringsKt;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                {
                    // Values that are not numbers count as 0
                    Long first = StringsKt.toLongOrNull((String)o1);
                    // E.g. "12" against "abc" compares 12 with 0, so "abc" sorts first.
                    Long second = StringsKt.toLongOrNull((String)o2);
                    return CompareUtils.compareNullable(first != null ? first : 0L, second != null ? second : 0L);
                }
            case 1:
                return CompareUtils.compareNullable(((me.selnotec.imaging.utils.a_2)o1).h, ((me.selnotec.imaging.utils.a_2)o2).h);
            default:
                // Arguments are swapped, reversing size order relative to the other kinds; a value
                // of the wrong type for the kind throws ClassCastException.
                return CompareUtils.compareNullable(((Medium)o2).getSize(), ((Medium)o1).getSize());
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }
}
