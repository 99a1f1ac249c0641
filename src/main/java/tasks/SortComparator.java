/*
 * Orders objects in one of two ways chosen by kind: strings by their position in
 * RequestConfiguration.e, or files by modification time. INSTANCE uses the string ordering.
 */
package tasks;

import com.google.android.gms.ads.RequestConfiguration;

import java.io.File;
import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
    public final int kind;
    public static final SortComparator INSTANCE = new SortComparator(0);

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                String str1 = (String) o2;
                String str2 = (String) o1;
                List list = RequestConfiguration.e;
                // Because the operands are swapped, the result is index(o1) minus index(o2).
                // Listed strings keep list order, and an unlisted string gets -1 and sorts first.
                return list.indexOf(str2) - list.indexOf(str1);
            default:
                // Newest files first.
                long longValue = ((File) o2).lastModified();
                long longValue2 = ((File) o1).lastModified();
                // The long difference is compared rather than cast to int, so gaps beyond the int
                // range keep their sign.
                if (longValue - longValue2 == 0) {
                    return 0;
                }
                return longValue - longValue2 < 0 ? -1 : 1;
        }
    }
}
