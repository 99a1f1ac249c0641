/*
 * Comparator chosen by kind: kind 0 orders CityCount objects by count with the arguments swapped,
 * and any other kind orders strings by their position in RequestConfiguration.e.
 */
package app.memories;

import app.dispatch3.AppUtils;
import app.model.group.CityCount;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Comparator;
import java.util.List;

public final class StringOrderComparator implements Comparator {
    public final int kind;

    public StringOrderComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                return AppUtils.compareNullable(((CityCount)o2).count, ((CityCount)o).count);
            }
            default: {
                final String s = (String)o;
                final String s2 = (String)o2;
                final List order = RequestConfiguration.e;
                // indexOf gives -1 for strings absent from the list, so they sort before every
                // listed one; e.g. positions 2 and 5 give -3.
                return order.indexOf(s) - order.indexOf(s2);
            }
        }
    }
}
