/*
 * Finds the stored HSL property whose color for the model's selected type equals the model's color
 * code, and returns its list index with the clone() result. The list is scanned from the end, so
 * with several matches the highest index wins, and a found entry is marked as not new. With no
 * match, a fresh HslProperty flagged as new is returned at index 0. For example, if entries 0 and
 * 2 of three match, the pair is (2, clone of entry 2).
 */
package com.lanbetec.photoeditor.util;

import android.util.Pair;

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty;
import jp.co.cyberagent.android.gpuimage.entity.HSlModel;
import jp.co.cyberagent.android.gpuimage.entity.HslProperty;

public final class HslPropertyUtils {
    public static Pair<Integer, HslProperty> findHslProperty(HSlModel hSlModel, FilterProperty filterProperty) {
        HSlModel.HslType hslType = hSlModel.b;
        int colorCode = hSlModel.h;
        HslProperty hslProperty = null;
        // On an empty list i starts at -1, the loop is skipped and the new-property branch runs.
        int i = filterProperty.getHslPropertyList().size() - 1;
        // Search from the newest entry for one whose color of the selected type matches
        for (; i >= 0; i--) {
            HslProperty clone;
            boolean matches;
            try {
                clone = ((HslProperty) filterProperty.getHslPropertyList().get(i)).clone();
                // Only the getter for the selected type is compared, so a type outside these eight
                // never matches.
                matches = (hslType == HSlModel.HslType.RED && clone.getRedColor() == colorCode)
                        || (hslType == HSlModel.HslType.ORANGE && clone.getOrangeColor() == colorCode)
                        || (hslType == HSlModel.HslType.YELLOW && clone.getYellowColor() == colorCode)
                        || (hslType == HSlModel.HslType.GREEN && clone.getGreenColor() == colorCode)
                        || (hslType == HSlModel.HslType.CYAN && clone.getCyanColor() == colorCode)
                        || (hslType == HSlModel.HslType.BLUE && clone.getBlueColor() == colorCode)
                        || (hslType == HSlModel.HslType.PURPLE && clone.getPurpleColor() == colorCode)
                        || (hslType == HSlModel.HslType.MAGENTA && clone.getMagentaColor() == colorCode);
            } catch (Exception unused) {
                // An entry whose clone() or getter throws is skipped and the search goes on with
                // the next lower index.
                continue;
            }
            if (matches) {
                try {
                    clone.setAddNew(false);
                    hslProperty = clone;
                    break;
                } catch (Exception unused2) {
                    // If setAddNew throws, the clone is kept but the loop does not stop, so a
                    // lower-index match can replace it, and the index may end at 0.
                    hslProperty = clone;
                }
            }
        }
        // Without a match the index falls back to the first entry
        if (i < 0) {
            i = 0;
        }
        if (hslProperty == null) {
            hslProperty = new HslProperty();
            hslProperty.setAddNew(true);
            return new Pair<>(Integer.valueOf(0), hslProperty);
        }
        return new Pair<>(Integer.valueOf(i), hslProperty);
    }
}
