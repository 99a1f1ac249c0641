/*
 * One local-adjust setting: an index into a 10-entry option table, an int value and a changed
 * flag. AdjustPartMaps converts these parts to and from LocalAdjustParams, and
 * AdjustListUtils.copyParts duplicates them. Equality and hashing use the index alone, so two
 * parts with different values but the same index count as the same part.
 */
package com.bramerel.edit.neweditor.adjust;

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType;

import java.util.ArrayList;

import app.callbacks.Analytics;
import kotlin.collections.CollectionsKt;

public final class AdjustOptionPart {

    /**
     * Parallel to iconResIds and titleResIds. Each has 10 entries, and entry i of each describes
     * the same option.
     */
    public static final ArrayList optionTypes = CollectionsKt.arrayListOf(new AdjustOptionType[]{AdjustOptionType.ADD, AdjustOptionType.SCOPE, AdjustOptionType.BRIGHTNESS, AdjustOptionType.CONTRAST, AdjustOptionType.SATURATION, AdjustOptionType.SHARPEN, AdjustOptionType.HIGHLIGHT, AdjustOptionType.SHADOW, AdjustOptionType.WARMTH, AdjustOptionType.TINT});

    public static final ArrayList iconResIds = CollectionsKt.arrayListOf(new Integer[]{2131231483, 2131231559, 2131231495, 2131231504, 2131231556, 2131231568, 2131231526, 2131231561, 2131231585, 2131231578});

    public static final ArrayList titleResIds = CollectionsKt.arrayListOf(new Integer[]{2131886126, 2131887307, 2131886215, 2131886342, 2131886137, 2131887375, 2131886133, 2131886138, 2131886139, 2131887485});
    public boolean changed;
    public int value;
    public final int index;

    static {
        CollectionsKt.arrayListOf(new String[]{"add", "scope", "brightness", "contrast", "saturation", "sharpen", "highlight", "shadow", "warmth", "tint"});
    }

    public AdjustOptionPart(int index) {
        this.index = index;
    }

    /**
     * The neutral value is 50 for SCOPE and 0 for every other type. A SCOPE part at 50 gives
     * false, while a BRIGHTNESS part at 50 gives true.
     */
    public final boolean hasChanged() {
        return getType() == AdjustOptionType.SCOPE ? this.value != 50 : this.value != 0;
    }

    /**
     * Only index is compared, so value and changed are ignored. Hash-based collections treat two
     * parts with the same index as duplicates.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdjustOptionPart)) {
            return false;
        }
        if (this.index == ((AdjustOptionPart) obj).index) {
            same = true;
        } else {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Returns the index, which keeps hashing consistent with equals.
        return this.index;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AdjustOptionPart(index=");
        return Analytics.appendValue(this.index, ")", builder);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..9. AdjustPartMaps.toLocalParams
     * relies on this to drop such parts.
     */
    public final AdjustOptionType getType() {
        return (AdjustOptionType) optionTypes.get(this.index);
    }
}
