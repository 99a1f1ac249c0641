/*
 * Static helpers for adjust data. copyParts builds new AdjustOptionPart objects that carry each
 * source part's index, changed flag and value. propertiesEqual decides whether a list of
 * FixRangeProperty matches another list, pairing entries by add time. hasNonDefault reports
 * whether any property in a list is not default.
 */
package com.bramerel.edit.neweditor.adjust;

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty;

public final class AdjustListUtils {
    /**
     * Copies keep the same order as the input. When resetScope is true, a SCOPE part is set to 50
     * on the source object before it is copied. The caller's part is therefore changed as well as
     * the copy, and 50 is the value hasChanged treats as unchanged for SCOPE.
     */
    public static ArrayList copyParts(List list, boolean resetScope) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AdjustOptionPart adjustOptionPart = (AdjustOptionPart) it.next();
            if (resetScope) {
                if (adjustOptionPart.getType() == AdjustOptionType.SCOPE) {
                    adjustOptionPart.value = 50;
                }
            }
            adjustOptionPart.getClass();
            AdjustOptionPart adjustOptionPart2 = new AdjustOptionPart(adjustOptionPart.index);
            adjustOptionPart2.changed = adjustOptionPart.changed;
            adjustOptionPart.hasChanged();
            adjustOptionPart2.value = adjustOptionPart.value;
            arrayList.add(adjustOptionPart2);
        }
        return arrayList;
    }

    public static boolean propertiesEqual(ArrayList list, List properties) {
        // Index the properties by their add time for lookup
        HashMap hashMap = new HashMap();
        for (FixRangeProperty fixRangeProperty : (List<FixRangeProperty>) properties) {
            // If two properties share an add time, the later one replaces the earlier in the map,
            // so only the later one can match.
            hashMap.put(fixRangeProperty.getAddTime(), fixRangeProperty);
        }
        // An empty list matches a non-empty properties list only when every property is default:
        // two default properties give true, and one non-default gives false. An empty list with
        // empty properties falls through to the size check, where 0 == 0 gives true.
        if (list != null && list.size() == 0 && properties.size() > 0) {
            for (FixRangeProperty fixRangeProperty : (List<FixRangeProperty>) properties) {
                if (!fixRangeProperty.isDefault()) {
                    return false;
                }
            }
            return true;
        }
        // A null list equals only an empty properties list.
        if (list == null) {
            return properties.size() == 0;
        }
        // With equal sizes, each list entry needs a property with the same add time that
        // equalsContainArrange accepts.
        if (properties.size() == list.size()) {
            for (FixRangeProperty fixRangeProperty : (ArrayList<FixRangeProperty>) list) {
                if (hashMap.containsKey(fixRangeProperty.getAddTime())) {
                    FixRangeProperty matching = (FixRangeProperty) hashMap.get(fixRangeProperty.getAddTime());
                    if (matching == null || matching.equalsContainArrange(fixRangeProperty)) {
                        continue;
                    }
                }
                return false;
            }
            return true;
        }
        // Different sizes, such as three entries against two properties, always compare unequal.
        return false;
    }

    /**
     * Any exception, including the NullPointerException from a null list, is printed and the
     * result is false. The single-element branch gives the same answer the loop would.
     */
    public static boolean hasNonDefault(List<FixRangeProperty> list) {
        try {
            if (list.size() == 0) {
                return false;
            }
            if (list.size() == 1) {
                return !list.get(0).isDefault();
            }
            for (FixRangeProperty fixRangeProperty : list) {
                if (!fixRangeProperty.isDefault()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
