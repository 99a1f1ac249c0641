/*
 * Converts between two forms of a map from a numeric key to a list of adjust settings. One form
 * holds LocalAdjustParams and the other holds AdjustOptionPart. Fields map one to one: offset to
 * index, isActive to changed and intensity to value. LinkedHashMap keeps the input's iteration
 * order, and every key becomes a Long.
 */
package com.bramerel.edit.neweditor.adjust;

import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdjustPartMaps {
    /**
     * An element that throws while being converted, such as a null entry, is printed and skipped.
     * The output list can then be shorter than the input while its key is still kept.
     */
    public static final LinkedHashMap toOptionParts(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Any Number key is narrowed to a long, so Integer 5 becomes 5L. Keys that reduce to
            // the same long collapse into one entry, and the later list wins.
            long longValue = ((Number) entry.getKey()).longValue();
            List<LocalAdjustParams> list = (List) entry.getValue();
            ArrayList arrayList = new ArrayList();
            for (LocalAdjustParams localAdjustParams : list) {
                try {
                    AdjustOptionPart adjustOptionPart = new AdjustOptionPart(localAdjustParams.offset);
                    adjustOptionPart.changed = localAdjustParams.isActive;
                    adjustOptionPart.value = localAdjustParams.intensity;
                    arrayList.add(adjustOptionPart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            linkedHashMap.put(Long.valueOf(longValue), arrayList);
        }
        return linkedHashMap;
    }

    /**
     * Mirrors toOptionParts in the other direction, with the same rule that a failing element is
     * skipped and its key kept.
     */
    public static final LinkedHashMap toLocalParams(LinkedHashMap linkedHashMap) {
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            long longValue = ((Number) entry.getKey()).longValue();
            List<AdjustOptionPart> list = (List) entry.getValue();
            ArrayList arrayList = new ArrayList();
            for (AdjustOptionPart adjustOptionPart : list) {
                try {
                    int index = adjustOptionPart.index;
                    // getType throws for an index outside optionTypes. A part with such an index
                    // is therefore dropped by the catch below and never reaches the output.
                    adjustOptionPart.getType();
                    int value = adjustOptionPart.value;
                    boolean changed = adjustOptionPart.changed;
                    LocalAdjustParams localAdjustParams = new LocalAdjustParams(0);
                    localAdjustParams.isActive = changed;
                    localAdjustParams.intensity = value;
                    localAdjustParams.offset = index;
                    arrayList.add(localAdjustParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            linkedHashMap2.put(Long.valueOf(longValue), arrayList);
        }
        return linkedHashMap2;
    }
}
