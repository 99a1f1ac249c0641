/*
 * Comparator chosen by kind: kind 0 orders CityCount objects by count with the arguments swapped,
 * kind 1 treats every pair as equal, and any other kind orders IntPair objects ascending, first by
 * first and then by second.
 */
package app.memories;

import app.dispatch3.AppUtils;
import app.model.group.CityCount;
import gallery.hidepictures.photovault.lockgallery.biz.story.IntPair;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Comparator;

public final class IntPairComparator implements Comparator {
    public final int kind;

    public IntPairComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                // o2's count goes first, so the result is compareNullable's order reversed.
                return AppUtils.compareNullable(((CityCount)o2).count, ((CityCount)o).count);
            }
            case 1: {
                // left out: ordering Room's obfuscated androidx.room.util.g_2.d_2 rows by their field a (that class exists nowhere) (README)
                return 0;
            }
            default: {
                final IntPair left = (IntPair)o;
                final IntPair right = (IntPair)o2;
                // Both pairs go through Preconditions.checkNotNull before their fields are read.
                Preconditions.checkNotNull(left);
                Preconditions.checkNotNull(right);
                final int leftFirst = left.first;
                final int rightFirst = right.first;
                // Ties on first fall through to second; e.g. (2,5) vs (2,7) gives -1, and (2,7) vs
                // (2,5) reaches return 1. Fields are compared with < rather than subtracted, so
                // extreme ints cannot overflow.
                if (leftFirst == rightFirst) {
                    final int leftSecond = left.second;
                    final int rightSecond = right.second;
                    if (leftSecond == rightSecond) {
                        return 0;
                    }
                    if (leftSecond < rightSecond) {
                        return -1;
                    }
                }
                else if (leftFirst < rightFirst) {
                    return -1;
                }
                // Reached whenever the left pair is greater on the deciding field, e.g. first 3
                // against 1.
                return 1;
            }
        }
    }
}
