/*
 * One comparator class whose mode, fixed at construction, decides what the compared objects are
 * and how they order. The modes order TaskHandles by priority, CityCounts by numeric time group
 * (descending), int arrays by their first element, strings, font items by index, Longs, and files
 * newest first. Elements must match the selected mode or the casts throw ClassCastException.
 */
package app.media.query;

import kotlin.comparisons.ComparisonsKt;

import app.model.group.CityCount;

import java.io.File;
import java.util.Comparator;


public final class ItemComparator implements Comparator {

    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Any mode other than 0 to 5 falls through to the file ordering in default.
        switch (this.mode) {
            case 0:
                // Ascending by enum ordinal, so priorities declared earlier sort first.
                return ComparisonsKt.compareValues(((TaskHandle) first).priority.ordinal(), ((TaskHandle) second).priority.ordinal());
            case 1: {
                // Descending by the numeric time group; unparsable values count as 0.
                String str = ((CityCount) second).getTimeGroup();
                Object parsed;
                try {
                    parsed = Integer.parseInt(str);
                } catch (Throwable e) {
                    parsed = e;
                }
                Integer fallback = 0;
                if (parsed instanceof Throwable) {
                    parsed = fallback;
                }
                String str2 = ((CityCount) first).getTimeGroup();
                Object parsed2;
                try {
                    parsed2 = Integer.parseInt(str2);
                } catch (Throwable e) {
                    parsed2 = e;
                }
                if (parsed2 instanceof Throwable) {
                    parsed2 = fallback;
                }
                return ComparisonsKt.compareValues((Integer) parsed, (Integer) parsed2);
            }
            case 2:
                // Ascending by element 0; each array needs at least one element.
                return ((int[]) first)[0] - ((int[]) second)[0];
            case 3:
                // Kotlin's compareValues sorts null before any non-null string, then uses natural
                // order.
                return ComparisonsKt.compareValues((String) first, (String) second);
            case 4: {
                me.selnotec.imaging.utils.FontItem item = (me.selnotec.imaging.utils.FontItem) first;
                me.selnotec.imaging.utils.FontItem item2 = (me.selnotec.imaging.utils.FontItem) second;
                return ComparisonsKt.compareValues(item.getIndex(), item2.getIndex());
            }
            case 5: {
                Long firstValue = (Long) first;
                Long secondValue = (Long) second;
                // Unboxing means a null Long throws NullPointerException here.
                return Long.compare(firstValue, secondValue);
            }
            default: {
                // Newest first: second minus first. If first was modified at 1000 and second at
                // 2000, diff is 1000 and the result is 1, so first sorts after. Reducing diff to
                // its sign avoids truncating a long to int. A missing file reports 0 and sorts
                // last.
                File file = (File) second;
                long diff = file.lastModified() - ((File) first).lastModified();
                return diff == 0L ? 0 : diff < 0L ? -1 : 1;
            }
        }
    }
}
