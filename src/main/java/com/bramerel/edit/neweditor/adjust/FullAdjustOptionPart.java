/*
 * Holds one option of the full adjust list, found by its index into four static tables of the same
 * length. Those tables give each option its type, icon resource, title resource and analytics key.
 * An instance stores a value and two flags, and getOptionType resolves its type from the index.
 */
package com.bramerel.edit.neweditor.adjust;

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 全部调节item
 */
public final class FullAdjustOptionPart {
    /**
     * All four lists have 13 entries, and one position belongs to a single option across them; a
     * new option must be added at the same position in each list.
     */
    @NotNull
    public static final ArrayList optionTypes = kotlin.collections.CollectionsKt.arrayListOf(new AdjustOptionType[]{AdjustOptionType.FX_RANGE, AdjustOptionType.CURVE, AdjustOptionType.BRIGHTNESS, AdjustOptionType.CONTRAST, AdjustOptionType.SATURATION, AdjustOptionType.SHARPEN, AdjustOptionType.HIGHLIGHT, AdjustOptionType.SHADOW, AdjustOptionType.WARMTH, AdjustOptionType.TINT, AdjustOptionType.HSL, AdjustOptionType.VIGNETTE, AdjustOptionType.FADE});
    @NotNull
    public static final ArrayList optionIconRes = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{2131231698, 2131231684, 2131231669, 2131231678, 2131231731, 2131231743, 2131231701, 2131231736, 2131231760, 2131231753, 2131231704, 2131231759, 2131231693});
    @NotNull
    public static final ArrayList optionTitleRes = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{2131887428, 2131886263, 2131886267, 2131886398, 2131886136, 2131887459, 2131886132, 2131886137, 2131886138, 2131887575, 2131886264, 2131887786, 2131886131});
    /**
     * These keys go into analytics event names, as in AdjustGradientCallback's "adjust_slider_"
     * event.
     */
    @NotNull
    public static final ArrayList optionKeys = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"fx_range", "curve", "brightness", "contrast", "saturation", "sharpen", "highlight", "shadow", "warmth", "tint", "hsl", "vignette", "fade"});
    public boolean visible;
    public boolean modified;
    /**
     * Set from the slider position when a drag starts in AdjustGradientCallback.
     */
    public int value;
    /**
     * Fixed at construction and used to read from the static lists, so it must be between 0 and
     * 12.
     */
    public final int index;

    public FullAdjustOptionPart(int i) {
        this.index = i;
    }

    @NotNull
    public final AdjustOptionType getOptionType() {
        // An index outside 0 to 12 makes get throw IndexOutOfBoundsException.
        return (AdjustOptionType) optionTypes.get(this.index);
    }
}
