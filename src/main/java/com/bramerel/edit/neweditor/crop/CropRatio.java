/*
 * Describes one crop aspect-ratio choice as an index into parallel static tables, with a flag that
 * picks the landscape tables instead of the full list. The full tables hold 21 entries each and
 * the landscape ones 7, and entries at the same position belong together: ratio, icon, title and
 * key. The getters read the chosen table at the stored index, so an index outside 0..20, or
 * outside 0..6 when landscape is set, throws IndexOutOfBoundsException.
 */
package com.bramerel.edit.neweditor.crop;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import ratio.AspectRatio;
import ratio.AspectRatioPreset;

public final class CropRatio {
    /**
     * Second icon for each full-list position, 21 entries matched to ratioTypes by index.
     */
    public static final ArrayList altIconResIds;
    public static final ArrayList iconResIds;
    public static final ArrayList landscapeIconResIds;
    public static final ArrayList landscapeIconResIdsAlt;
    public static final ArrayList landscapeRatioTypes;
    public static final ArrayList landscapeTitleResIds;
    /**
     * String key for each full-list position; for example index 2 is "ins_1_1" next to RATIO_1_1,
     * and index 8 is "facepost" next to the second RATIO_4_3.
     */
    public static final ArrayList ratioKeys;
    /**
     * Full list of 21 ratios. Some ratios sit at two positions (RATIO_4_3 at 7 and 8, RATIO_2_3 at
     * 10 and 11), so a position, not a ratio, identifies a choice.
     */
    public static final ArrayList ratioTypes;
    public static final ArrayList titleResIds;
    /**
     * Position in whichever table set the landscape flag selects; fixed at construction.
     */
    public final int index;
    public final boolean landscape;
    /**
     * Mutable selection flag, the only field that can change after construction.
     */
    public boolean selected;

    static {
        CollectionsKt.arrayListOf(new AspectRatio[]{AspectRatioPreset.LEGACY_RATIO_8, AspectRatioPreset.LEGACY_RATIO_7, AspectRatioPreset.LEGACY_RATIO_6, AspectRatioPreset.LEGACY_RATIO_1, AspectRatioPreset.LEGACY_RATIO_2, AspectRatioPreset.LEGACY_RATIO_3, AspectRatioPreset.LEGACY_RATIO_4, AspectRatioPreset.LEGACY_RATIO_5});
        // The locals let the full and landscape tables share the same preset objects.
        AspectRatioPreset ratio1To1 = AspectRatioPreset.RATIO_1_1;
        AspectRatioPreset ratio3To4 = AspectRatioPreset.RATIO_3_4;
        AspectRatioPreset ratio4To3 = AspectRatioPreset.RATIO_4_3;
        AspectRatioPreset ratio2To3 = AspectRatioPreset.RATIO_2_3;
        AspectRatioPreset ratio3To2 = AspectRatioPreset.RATIO_3_2;
        AspectRatioPreset ratio9To16 = AspectRatioPreset.RATIO_9_16;
        AspectRatioPreset ratio16To9 = AspectRatioPreset.RATIO_16_9;
        ratioTypes = CollectionsKt.arrayListOf(new AspectRatio[]{AspectRatioPreset.ORIGINAL, AspectRatioPreset.FREE, ratio1To1, AspectRatioPreset.RATIO_4_5, AspectRatioPreset.INS_STORY, AspectRatioPreset.RATIO_5_4, ratio3To4, ratio4To3, ratio4To3, AspectRatioPreset.FACE_COVER, ratio2To3, ratio2To3, ratio3To2, ratio9To16, ratio16To9, AspectRatioPreset.RATIO_1_2, AspectRatioPreset.YTB_COVER, AspectRatioPreset.TWI_POST, AspectRatioPreset.TWI_HEADER, AspectRatioPreset.A4, AspectRatioPreset.A5});
        iconResIds = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(2131231876), Integer.valueOf(2131231672), Integer.valueOf(2131232233), Integer.valueOf(2131232245), Integer.valueOf(2131232259), Integer.valueOf(2131232247), Integer.valueOf(2131232241), Integer.valueOf(2131232243), Integer.valueOf(2131232257), Integer.valueOf(2131232255), Integer.valueOf(2131232261), Integer.valueOf(2131232237), Integer.valueOf(2131232239), Integer.valueOf(2131232249), Integer.valueOf(2131232231), Integer.valueOf(2131232235), Integer.valueOf(2131232267), Integer.valueOf(2131232265), Integer.valueOf(2131232263), Integer.valueOf(2131232251), Integer.valueOf(2131232253)});
        altIconResIds = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(2131231673), Integer.valueOf(2131231673), Integer.valueOf(2131232234), Integer.valueOf(2131232246), Integer.valueOf(2131232260), Integer.valueOf(2131232248), Integer.valueOf(2131232242), Integer.valueOf(2131232244), Integer.valueOf(2131232258), Integer.valueOf(2131232256), Integer.valueOf(2131232262), Integer.valueOf(2131232238), Integer.valueOf(2131232240), Integer.valueOf(2131232250), Integer.valueOf(2131232232), Integer.valueOf(2131232236), Integer.valueOf(2131232268), Integer.valueOf(2131232266), Integer.valueOf(2131232264), Integer.valueOf(2131232252), Integer.valueOf(2131232254)});
        titleResIds = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(2131887098), Integer.valueOf(2131886358), Integer.valueOf(2131887207), Integer.valueOf(2131887208), Integer.valueOf(2131887209), Integer.valueOf(2131887200), Integer.valueOf(2131887198), Integer.valueOf(2131887199), Integer.valueOf(2131887210), Integer.valueOf(2131887204), Integer.valueOf(2131887210), Integer.valueOf(2131887196), Integer.valueOf(2131887197), Integer.valueOf(2131887201), Integer.valueOf(2131887193), Integer.valueOf(2131887194), Integer.valueOf(2131887204), Integer.valueOf(2131887210), Integer.valueOf(2131887206), Integer.valueOf(2131887202), Integer.valueOf(2131887203)});
        ratioKeys = CollectionsKt.arrayListOf(new String[]{"original", "free", "ins_1_1", "ins_4_5", "ins_story", "5_4", "3_4", "4_3", "facepost", "facecover", "pinpost", "2_3", "3_2", "9_16", "16_9", "1_2", "ytbcover", "twipost", "twiheader", "a4", "a5"});
        // Landscape table of 7 ratios; for example index 4 is RATIO_4_3, which sits at position 7
        // in the full list.
        landscapeRatioTypes = CollectionsKt.arrayListOf(new AspectRatio[]{ratio3To4, ratio1To1, ratio2To3, ratio9To16, ratio4To3, ratio3To2, ratio16To9});
        // Icons for the 7 landscape positions, in the same order as landscapeRatioTypes.
        landscapeIconResIds = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(2131231414), Integer.valueOf(2131231411), Integer.valueOf(2131231412), Integer.valueOf(2131231416), Integer.valueOf(2131231415), Integer.valueOf(2131231413), Integer.valueOf(2131231410)});
        landscapeIconResIdsAlt = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(2131231414), Integer.valueOf(2131231411), Integer.valueOf(2131231412), Integer.valueOf(2131231416), Integer.valueOf(2131231415), Integer.valueOf(2131231413), Integer.valueOf(2131231410)});
        CollectionsKt.arrayListOf(new String[]{"_original", "_free", "_social", "_3_4", "_square", "_2_3", "_9_16", "_4_3", "_3_2", "_16_9"});
        CollectionsKt.arrayListOf(new String[]{"_original", "_free", "_social", "_square", "_3_4", "_4_3", "_2_3", "_3_2", "_9_16", "_16_9"});
        // Every landscape position uses the same title resource.
        landscapeTitleResIds = CollectionsKt.arrayListOf(new Integer[]{2131886193, 2131886193, 2131886193, 2131886193, 2131886193, 2131886193, 2131886193});
    }

    public CropRatio(int index, boolean landscape) {
        this.index = index;
        this.landscape = landscape;
    }

    /**
     * Example: CropRatio(7, false) returns RATIO_4_3 from ratioTypes, while CropRatio(2, true)
     * returns RATIO_2_3 from landscapeRatioTypes.
     */
    public final AspectRatio getRatioType() {
        if (this.landscape) {
            return (AspectRatio) landscapeRatioTypes.get(this.index);
        }
        return (AspectRatio) ratioTypes.get(this.index);
    }

    /**
     * Reads iconResIds or landscapeIconResIds at the index; this getter does not consult the
     * alternate icon tables.
     */
    public final int getIconResId() {
        if (this.landscape) {
            return ((Number) landscapeIconResIds.get(this.index)).intValue();
        }
        return ((Number) iconResIds.get(this.index)).intValue();
    }

    /**
     * Same lookup as the other getters; in landscape mode the result does not depend on the index,
     * since all seven entries are equal.
     */
    public final int getTitleResId() {
        if (this.landscape) {
            return ((Number) landscapeTitleResIds.get(this.index)).intValue();
        }
        return ((Number) titleResIds.get(this.index)).intValue();
    }
}
