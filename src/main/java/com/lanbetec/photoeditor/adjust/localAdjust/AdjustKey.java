/*
 * An immutable pairing of a long key with an AdjustOptionType; it defines no equals or hashCode,
 * so two instances holding the same values are still distinct.
 */
package com.lanbetec.photoeditor.adjust.localAdjust;

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType;

public final class AdjustKey {
    public final long key;
    public final AdjustOptionType optionType;

    public AdjustKey(long key, AdjustOptionType optionType) {
        this.key = key;
        this.optionType = optionType;
    }
}
