/*
 * Copies and compares local-adjustment data, and records the last partial edit step of a
 * FilterPropertyWithPart. The two copy methods deep-copy range properties and per-shape parameter
 * lists by cloning each element, dropping any element whose clone throws. isSameAdjustList
 * compares two shape lists by shapeKey and string form. updateLastPartStep pairs the current
 * shapes with the properties whose addTime equals their shapeKey, keeps the non-default pairs, and
 * decides which kept shape is visible. It stores the result as an EditSnapshot on filterProperty,
 * with findLastShapeKey supplying the visible shape taken from the ordered list.
 */
package com.lanbetec.photoeditor.util

import android.os.Build
import com.lanbetec.photoeditor.adjust.FilterPropertyWithPart
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustParams
import com.lanbetec.photoeditor.adjust.localAdjust.LocalShape
import app.util3.PlatformCompat
import history.EditSnapshot
import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty

object PropertyListUtils {
    /**
     * Returns a new list holding a clone of each property, in input order; a null or empty input
     * yields an empty list. A clone that throws is printed and skipped, so the result can be
     * shorter than the input: three properties with one failing clone give two.
     */
    @JvmStatic
    fun copyRangeProperties(properties: List<FixRangeProperty>?): ArrayList<FixRangeProperty?> {
        if (properties == null || properties.isEmpty()) {
            return ArrayList<FixRangeProperty?>()
        } else {
            val copyProperties: ArrayList<FixRangeProperty?> = ArrayList()
            for (property in properties) {
                try {
                    copyProperties.add(property.clone())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return copyProperties
        }
    }

    /**
     * Deep-copies each shape's parameter list by cloning its elements, keeping the keys as they
     * are. The result is a HashMap, so the insertion order of the LinkedHashMap input is not kept.
     * Elements whose clone throws are skipped, and a key whose clones all fail still maps to an
     * empty list.
     */
    @JvmStatic
    fun copyAdjustMap(map: LinkedHashMap<Long?, MutableList<LocalAdjustParams>>): HashMap<Long?, ArrayList<LocalAdjustParams?>?> {
        if (map.size == 0) {
            return HashMap<Long?, ArrayList<LocalAdjustParams?>?>()
        } else {
            val copyMap = HashMap<Long?, ArrayList<LocalAdjustParams?>?>()
            for (entry in map.entries) {
                val key = entry.key
                val value = entry.value
                val paramsList: ArrayList<LocalAdjustParams?> = ArrayList()

                for (param in value) {
                    try {
                        paramsList.add(param.clone())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                copyMap[key] = paramsList
            }
            return copyMap
        }
    }

    /**
     * Treats two lists as equal when they have the same size and every shape in list2 has a shape
     * in list1 with the same shapeKey and the same toString output. The order of the shapes does
     * not matter.
     */
    @JvmStatic
    fun isSameAdjustList(list1: ArrayList<LocalShape>?, list2: ArrayList<LocalShape>?): Boolean {
        if (list1 == null && list2 == null) return true
        // A null list differs from any non-null list, whether empty or not.
        if (list1 == null || list2 == null) return false
        if (list1.size != list2.size) return false

        // Indexed by shapeKey; if list1 repeats a key, the later shape replaces the earlier one in
        // this map.
        val shapeMap = HashMap<Long?, LocalShape>()
        for (shape in list1) {
            shapeMap[shape.shapeKey] = shape
        }
        if (list1.size != list2.size) return false
        for (item in list2) {
            if (shapeMap.containsKey(item.shapeKey)) {
                val `object` = shapeMap[item.shapeKey]
                if (`object` == null || `object`.toString() == item.toString()) continue
            }
            return false
        }
        return true
    }


    /**
     * Builds an EditSnapshot from the current shapes and properties and stores it as
     * filterProperty.lastPartStep. A property belongs to a shape when its addTime equals the
     * shape's shapeKey. Example: shapes 10, 20 and 30, with properties at addTime 10 (non-default)
     * and 20 (default). Only shape 10 is kept, key 30 is removed from the adjust map, and key 20
     * stays in the map.
     */
    @JvmStatic
    fun updateLastPartStep(
        orderShapes: MutableList<LocalShape>?,
        filterProperty: FilterPropertyWithPart,
        mutableMap: MutableMap<Long?, ArrayList<LocalAdjustParams?>?>?,
        curShapes: ArrayList<LocalShape>?,
        curProperties: ArrayList<FixRangeProperty>?
    ) {
        try {
            // A non-null map is edited in place and stored in the snapshot itself, so the caller's
            // map loses the removed keys too.
            var adjustMap = mutableMap
            if (adjustMap == null) {
                adjustMap = HashMap()
            }

            val curShapeKey = findLastShapeKey(orderShapes)
            val partStep = EditSnapshot()

            val pMap: HashMap<Long?, FixRangeProperty?> = HashMap()

            val sMap: HashMap<Long?, LocalShape?> = HashMap()

            curProperties?.forEach { property -> pMap[property.addTime] = property }
            curShapes?.forEach { localShape -> sMap[localShape.shapeKey] = localShape }

            val updatedAdjustShapes = ArrayList<LocalShape?>()
            val updatedAdjustProperties = ArrayList<FixRangeProperty?>()
            // A null curShapes throws here, and the catch below prints the exception. Because
            // lastPartStep is assigned only as the final step, this or any later failure leaves it
            // unchanged.
            for (shape in curShapes!!) {
                if (pMap.containsKey(shape.shapeKey)) {
                    val property = pMap[shape.shapeKey]
                    if (property != null && !property.isDefault) {
                        updatedAdjustShapes.add(sMap[shape.shapeKey])
                        updatedAdjustProperties.add(property)
                    }
                } else {
                    // Only shapes with no property at all lose their adjust entry; shapes dropped
                    // for a default property keep theirs.
                    adjustMap.remove(shape.shapeKey)
                }
            }
            var hasCurShapeSelected = false
            // If the visible shape from orderShapes is among the kept shapes, it is marked visible
            // and the other kept shapes keep their visibility flags as they were.
            for (item in updatedAdjustShapes) {
                if (curShapeKey == item!!.shapeKey) {
                    item.visible = true
                    hasCurShapeSelected = true
                    break
                }
            }

            if (!hasCurShapeSelected) {
                // Otherwise the shape of the most recently updated property becomes the only
                // visible kept shape.
                if (updatedAdjustProperties.size > 0) {
                    var lastProperty: FixRangeProperty? = null
                    // The search covers all of curProperties, default ones included, so the chosen
                    // property may have no kept shape.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // most recently updated property
                        lastProperty = curProperties!!.stream().max(
                            PlatformCompat.comparatorOf(PropertyMapper(0))
                        ).orElse(null) as FixRangeProperty?
                    } else {
                        // A strictly positive difference is required, so among properties sharing
                        // the highest updateTime the first one is kept.
                        for (property in curProperties!!) {
                            if ((lastProperty == null)
                                || property.updateTime - lastProperty.updateTime > 0
                            ) {
                                lastProperty = property
                            }
                        }
                    }
                    if (lastProperty != null && curShapes.size > 0) {
                        var findLastShape = false
                        for (shape in updatedAdjustShapes) {
                            if (shape!!.shapeKey == lastProperty.addTime) {
                                shape.visible = true
                                findLastShape = true
                            } else {
                                shape.visible = false
                            }
                        }
                        // When the chosen property's shape was not kept, the first kept shape is
                        // made visible instead and all others are hidden.
                        if (!findLastShape) {
                            for (i in updatedAdjustShapes.indices) {
                                if (i == 0) {
                                    updatedAdjustShapes[i]!!.visible = true
                                } else {
                                    updatedAdjustShapes[i]!!.visible = false
                                }
                            }
                        }
                    }
                }
            }
            partStep.adjustMap = adjustMap
            partStep.shapes = updatedAdjustShapes
            // The snapshot keeps the full property list, default ones included, while its shapes
            // hold only the kept ones.
            partStep.properties = curProperties!!
            filterProperty.lastPartStep = partStep
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the shapeKey of the first visible shape in iteration order, or -1 when the list is
     * null, empty or has no visible shape.
     */
    private fun findLastShapeKey(orderShapes: MutableList<LocalShape>?): Long {
        var curShapeKey = -1L
        if (orderShapes != null && orderShapes.isNotEmpty()) {
            val iterator: MutableIterator<*> = orderShapes.iterator()
            while (iterator.hasNext()) {
                val shape = iterator.next() as LocalShape
                if (shape.visible) {
                    curShapeKey = shape.shapeKey
                    break
                }
            }
        }
        return curShapeKey
    }
}
