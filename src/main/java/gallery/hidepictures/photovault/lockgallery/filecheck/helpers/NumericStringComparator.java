/*
 * Orders strings by numeric value. Each side is parsed as a long, and the two longs are handed to
 * LongCompare.compareValues.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers;

import java.util.Comparator;

import app.sort.LongCompare;

public final class NumericStringComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Long first = kotlin.text.StringsKt.toLongOrNull((String) obj);
        // Text that does not parse, such as "abc", counts as 0, so it ties with "0".
        if (first == null) {
            first = 0L;
        }
        Long second = kotlin.text.StringsKt.toLongOrNull((String) obj2);
        if (second == null) {
            second = 0L;
        }
        return LongCompare.compareValues(first, second);
    }
}
