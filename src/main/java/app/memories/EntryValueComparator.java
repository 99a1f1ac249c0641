/*
 * Comparator whose behavior is chosen by kind: kind 0 orders Map.Entry objects holding Integer
 * values, and every other kind treats all pairs as equal.
 */
package app.memories;

import app.dispatch3.AppUtils;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator {
    public final int kind;

    public EntryValueComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                // Passing o2's value first reverses compareNullable's order for (o, o2).
                return AppUtils.compareNullable((Integer)((Map.Entry)o2).getValue(), (Integer)((Map.Entry)o).getValue());
            }
            default: {
                // left out: ordering upgrade entries by sortKey (com.zaldadex.upgradelib.data.UpgradeEntry exists nowhere) (README)
                return 0;
            }
        }
    }
}
