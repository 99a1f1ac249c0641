/*
 * One entry of the full adjust option list, identified by its position in four parallel static
 * tables. Those tables give the option's type, icon, title and analytics label key.
 * AdjustPanelInitializer creates one item per table index, and AdjustSliderListener reads
 * labelKeys and writes progress on the selected item.
 */
package com.bramerel.edit.neweditor.adjust;

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class AdjustOptionItem {

    /**
     * Entry i here, in iconResIds, in titleResIds and in labelKeys describes the same option. All
     * four tables must keep the same order and the same length of 13.
     */
    public static final ArrayList optionTypes = CollectionsKt.arrayListOf(new AdjustOptionType[]{AdjustOptionType.FX_RANGE, AdjustOptionType.CURVE, AdjustOptionType.BRIGHTNESS, AdjustOptionType.CONTRAST, AdjustOptionType.SATURATION, AdjustOptionType.SHARPEN, AdjustOptionType.HIGHLIGHT, AdjustOptionType.SHADOW, AdjustOptionType.WARMTH, AdjustOptionType.TINT, AdjustOptionType.HSL, AdjustOptionType.VIGNETTE, AdjustOptionType.FADE});

    public static final ArrayList iconResIds = CollectionsKt.arrayListOf(new Integer[]{2131231523, 2131231510, 2131231495, 2131231504, 2131231556, 2131231568, 2131231526, 2131231561, 2131231585, 2131231578, 2131231529, 2131231584, 2131231518});

    public static final ArrayList titleResIds = CollectionsKt.arrayListOf(new Integer[]{2131887344, 2131886211, 2131886215, 2131886342, 2131886137, 2131887375, 2131886133, 2131886138, 2131886139, 2131887485, 2131886212, 2131887685, 2131886132});

    /**
     * Used by AdjustSliderListener to build the event name, for example "adjust_slider_" +
     * "contrast" + "value" for index 3.
     */
    public static final ArrayList labelKeys = CollectionsKt.arrayListOf(new String[]{"fx_range", "curve", "brightness", "contrast", "saturation", "sharpen", "highlight", "shadow", "warmth", "tint", "hsl", "vignette", "fade"});
    public boolean modified;
    public boolean enabled;
    /**
     * Set to the slider value when a drag starts, in AdjustSliderListener.onProgressStart.
     */
    public int progress;
    /**
     * An index outside 0..12 makes getType throw IndexOutOfBoundsException.
     */
    public final int index;

    public AdjustOptionItem(int index) {
        this.index = index;
    }

    public final AdjustOptionType getType() {
        return (AdjustOptionType) optionTypes.get(this.index);
    }
}
