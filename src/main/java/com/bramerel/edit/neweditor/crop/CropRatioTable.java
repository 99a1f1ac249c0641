/*
 * Holds the aspect-ratio choices for cropping as parallel static lists, filled once in the static
 * initializer, and gives each instance an index into them. An instance with compact false reads
 * the 21-entry full lists; with compact true it reads the 7-entry compact lists. The ratio, icon
 * and title getters all look up the same index in the chosen group, so the lists of a group must
 * stay the same length and in the same order.
 */
package com.bramerel.edit.neweditor.crop;

import java.util.ArrayList;

import ratio.AspectRatio;
import ratio.AspectRatioPreset;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CropRatioTable {

    /**
     * Some ratios repeat at several indexes, such as 4:3 at 7 and 8 and 2:3 at 10 and 11, each
     * with its own key and icon.
     */
    @NotNull
    public static final ArrayList ratios;

    @NotNull
    public static final ArrayList ratioIconRes;

    @NotNull
    public static final ArrayList ratioSelectedIconRes;

    @NotNull
    public static final ArrayList ratioTitleRes;

    /**
     * String keys in the same order as ratios, e.g. index 2 holds ins_1_1 for the square ratio.
     */
    @NotNull
    public static final ArrayList ratioKeys;

    /**
     * The compact lists share one order: index 0 is 3:4, then square, 2:3, 9:16, 4:3, 3:2 and
     * 16:9.
     */
    @NotNull
    public static final ArrayList compactRatios;

    @NotNull
    public static final ArrayList compactIconRes;

    /**
     * Holds the same ids, in the same order, as compactIconRes.
     */
    @NotNull
    public static final ArrayList compactSelectedIconRes;

    /**
     * Every entry is the same id, so all compact ratios share one title.
     */
    @NotNull
    public static final ArrayList compactTitleRes;
    public boolean selected;
    /**
     * This is the position within whichever group compact selects; it is not range-checked at
     * construction.
     */
    public final int index;
    public final boolean compact;

    static {
        CollectionsKt.arrayListOf(new AspectRatio[]{AspectRatioPreset.LEGACY_ORIGINAL, AspectRatioPreset.LEGACY_FREE, AspectRatioPreset.LEGACY_SQUARE,
                AspectRatioPreset.LEGACY_PORTRAIT, AspectRatioPreset.LEGACY_LANDSCAPE, AspectRatioPreset.LEGACY_TALL,
                AspectRatioPreset.LEGACY_WIDE, AspectRatioPreset.LEGACY_STORY});
        AspectRatioPreset square = AspectRatioPreset.SQUARE;
        AspectRatioPreset ratio3To4 = AspectRatioPreset.RATIO_3_4;
        AspectRatioPreset ratio4To3 = AspectRatioPreset.RATIO_4_3;
        AspectRatioPreset ratio2To3 = AspectRatioPreset.RATIO_2_3;
        AspectRatioPreset ratio3To2 = AspectRatioPreset.RATIO_3_2;
        AspectRatioPreset ratio9To16 = AspectRatioPreset.RATIO_9_16;
        AspectRatioPreset ratio16To9 = AspectRatioPreset.RATIO_16_9;
        ratios = CollectionsKt.arrayListOf(new AspectRatio[]{AspectRatioPreset.ORIGINAL, AspectRatioPreset.FREE, square, AspectRatioPreset.RATIO_4_5,
                AspectRatioPreset.STORY, AspectRatioPreset.RATIO_5_4, ratio3To4, ratio4To3, ratio4To3, AspectRatioPreset.FACEBOOK_COVER,
                ratio2To3, ratio2To3, ratio3To2, ratio9To16, ratio16To9, AspectRatioPreset.RATIO_1_2, AspectRatioPreset.YOUTUBE_COVER,
                AspectRatioPreset.TWITTER_POST, AspectRatioPreset.TWITTER_HEADER, AspectRatioPreset.A4, AspectRatioPreset.A5});
        ratioIconRes = CollectionsKt.arrayListOf(new Integer[]{2131232054, 2131231849, 2131232445, 2131232457, 2131232471, 2131232459, 2131232453,
                2131232455, 2131232469, 2131232467, 2131232473, 2131232449, 2131232451, 2131232461, 2131232443,
                2131232447, 2131232479, 2131232477, 2131232475, 2131232463, 2131232465});
        ratioSelectedIconRes = CollectionsKt.arrayListOf(new Integer[]{2131231850, 2131231850, 2131232446, 2131232458, 2131232472, 2131232460, 2131232454,
                2131232456, 2131232470, 2131232468, 2131232474, 2131232450, 2131232452, 2131232462, 2131232444,
                2131232448, 2131232480, 2131232478, 2131232476, 2131232464, 2131232466});
        ratioTitleRes = CollectionsKt.arrayListOf(new Integer[]{2131887170, 2131886414, 2131887288, 2131887289, 2131887290, 2131887281, 2131887279,
                2131887280, 2131887291, 2131887285, 2131887291, 2131887277, 2131887278, 2131887282, 2131887274,
                2131887275, 2131887285, 2131887291, 2131887287, 2131887283, 2131887284});
        ratioKeys = CollectionsKt.arrayListOf(new String[]{"original", "free", "ins_1_1", "ins_4_5", "ins_story", "5_4", "3_4", "4_3", "facepost",
                "facecover", "pinpost", "2_3", "3_2", "9_16", "16_9", "1_2", "ytbcover", "twipost", "twiheader", "a4",
                "a5"});
        compactRatios = CollectionsKt.arrayListOf(new AspectRatio[]{ratio3To4, square, ratio2To3, ratio9To16, ratio4To3, ratio3To2, ratio16To9});
        compactIconRes = CollectionsKt.arrayListOf(new Integer[]{2131231588, 2131231585, 2131231586, 2131231590, 2131231589, 2131231587, 2131231584});
        compactSelectedIconRes = CollectionsKt.arrayListOf(new Integer[]{2131231588, 2131231585, 2131231586, 2131231590, 2131231589, 2131231587, 2131231584});
        CollectionsKt.arrayListOf(new String[]{"_original", "_free", "_social", "_3_4", "_square", "_2_3", "_9_16", "_4_3", "_3_2", "_16_9"});
        CollectionsKt.arrayListOf(new String[]{"_original", "_free", "_social", "_square", "_3_4", "_4_3", "_2_3", "_3_2", "_9_16", "_16_9"});
        compactTitleRes = CollectionsKt.arrayListOf(new Integer[]{2131886246, 2131886246, 2131886246, 2131886246, 2131886246, 2131886246, 2131886246});
    }

    public CropRatioTable(int index, boolean compact) {
        this.index = index;
        this.compact = compact;
    }

    @NotNull
    public final AspectRatio getRatio() {
        // Compact instances read compactRatios, so index must be 0 to 6; otherwise it must be 0 to
        // 20, and ArrayList.get throws IndexOutOfBoundsException outside that range. E.g. index 1
        // gives SQUARE when compact and FREE when not.
        if (this.compact) {
            return (AspectRatio) compactRatios.get(this.index);
        }
        return (AspectRatio) ratios.get(this.index);
    }

    public final int getIconRes() {
        if (this.compact) {
            // The lists hold boxed Integers, and unboxing through Number gives the drawable id.
            return ((Number) compactIconRes.get(this.index)).intValue();
        }
        return ((Number) ratioIconRes.get(this.index)).intValue();
    }

    public final int getTitleRes() {
        if (this.compact) {
            // With compact true this returns the same id for every index.
            return ((Number) compactTitleRes.get(this.index)).intValue();
        }
        return ((Number) ratioTitleRes.get(this.index)).intValue();
    }
}
