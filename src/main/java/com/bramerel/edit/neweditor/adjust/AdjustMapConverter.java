/*
 * Converts maps of per-key adjustment lists in both directions between LocalAdjustParams and
 * AdjustOptionPart. The field mapping is offset to index, isActive to changed, and intensity to
 * value. Output maps are LinkedHashMaps filled in the input map's iteration order, with every key
 * converted to a boxed Long. An item whose conversion throws is printed and dropped, so an output
 * list can be shorter than its input. A key whose list is empty still gets an empty list.
 */
package com.bramerel.edit.neweditor.adjust;

import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdjustMapConverter {
    public static final LinkedHashMap fromLocalAdjust(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Keys may be any Number and are narrowed to a Long; two keys that give the same long
            // value collapse, and the later entry overwrites the earlier one.
            long longValue = ((Number) entry.getKey()).longValue();
            List list = (List) entry.getValue();
            // 原有的list，转换为新的list
            List arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                LocalAdjustParams localAdjustParams = (LocalAdjustParams) it.next();
                // The try covers one item only, so a failure skips that item and the loop goes on
                // with the rest.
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
     * 把调节项列表转换为局部调节参数列表
     *
     * @param localAdjustMap 按 long 键分组的调节项列表
     */
    public static final LinkedHashMap toLocalAdjust(LinkedHashMap localAdjustMap) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) localAdjustMap.entrySet()) {
            long longValue = ((Number) entry.getKey()).longValue();
            List list = (List) entry.getValue();
            // 原有的list，转换为新的list
            List arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AdjustOptionPart adjustOptionPart = (AdjustOptionPart) it.next();
                try {
                    int optionType = adjustOptionPart.index;
                    adjustOptionPart.getType();
                    int value = adjustOptionPart.value;
                    boolean visible = adjustOptionPart.changed;
                    // The constructor gets 0, and the option index is then placed in offset,
                    // matching fromLocalAdjust, which reads offset back as the index.
                    LocalAdjustParams localAdjustParams = new LocalAdjustParams(0);
                    localAdjustParams.isActive = visible;
                    localAdjustParams.intensity = value;
                    localAdjustParams.offset = optionType;
                    arrayList.add(localAdjustParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            linkedHashMap.put(Long.valueOf(longValue), arrayList);
        }
        return linkedHashMap;
    }
}
