/*
 * Comparator chosen by kind: kind 0 orders strings, any other kind orders DebugKvList entries by
 * key.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers;

import compare.CompareUtils;
import gallery.hidepictures.photovault.lockgallery.debug.DebugKvList;

import java.util.Comparator;

public final class PrefSortComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                // Arguments are swapped, so strings sort in the reverse of the key order used
                // below; an element of the wrong type for the kind throws ClassCastException.
                return CompareUtils.compareNullable((String)o2, (String)o1);
            default:
                return CompareUtils.compareNullable(((DebugKvList.KvEntry)o1).getKey(), ((DebugKvList.KvEntry)o2).getKey());
        }
    }

    public PrefSortComparator(int kind) {
        this.kind = kind;
    }
}
