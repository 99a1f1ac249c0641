/*
 * One raw Comparator whose type picks what it compares. Type 0 compares sticker level, 1 compares
 * field a of androidx.room.util.j_2.a_2, 2 compares ListEntry, 3 compares ImageEntry sortValue in
 * reverse, 4 compares UpdateItemA id, and any other value compares the ordinal of a TypedItem's
 * type. Both arguments must be of the type the case casts to.
 */
package app.imageeditor.view;

import java.util.Comparator;

import app.entries.ImageEntry;

import app.items.ListEntry;

import app.options.TypedItem;

import app.sort.LongCompare;

import com.zaldadex.upgradelib.data.UpdateItemA;

import me.selnotec.imaging.view.StickerParcelData;

public final class SortComparator implements Comparator {
    public final int type;

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.type) {
            case 0:
                StickerParcelData stickerParma1 = (StickerParcelData) obj1;
                StickerParcelData stickerParma2 = (StickerParcelData) obj2;
                return LongCompare.compare(stickerParma1.getLevel(), stickerParma2.getLevel());
            case 1:
                androidx.room.util.j_2.a_2 o1 = (androidx.room.util.j_2.a_2) obj1;
                androidx.room.util.j_2.a_2 o2 = (androidx.room.util.j_2.a_2) obj2;
                return LongCompare.compare(o1.a, o2.a);
            case 2:
                ListEntry on1 = (ListEntry) obj1;
                ListEntry on2 = (ListEntry) obj2;
                // The getClass calls throw NullPointerException on a null entry. After that, the
                // constant 0 is compared with itself, so the result never depends on the entries.
                on2.getClass();
                Integer valueOf = 0;
                on1.getClass();
                return LongCompare.compare(valueOf, valueOf);
            case 3:
                ImageEntry s1 = (ImageEntry) obj1;
                ImageEntry s2 = (ImageEntry) obj2;
                // The arguments are swapped relative to the other cases, which reverses the order
                // LongCompare gives.
                return LongCompare.compare(s2.sortValue, s1.sortValue);
            case 4:
                UpdateItemA updateItem1 = (UpdateItemA) obj1;
                UpdateItemA updateItem2 = (UpdateItemA) obj2;
                return LongCompare.compare(updateItem1.id, updateItem2.id);
            default:
                TypedItem l1 = (TypedItem) obj1;
                TypedItem l2 = (TypedItem) obj2;
                // Compares enum ordinals, so items order by the declaration order of their type's
                // constants.
                return LongCompare.compare(l1.type.ordinal(), l2.type.ordinal());
        }
    }

    public SortComparator(int i) {
        this.type = i;
    }
}
