package history

import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustParams
import com.lanbetec.photoeditor.adjust.localAdjust.LocalShape
import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty

/**
 * One step of the local (part) adjustment: the shapes on the image, their adjust parameters by
 * shape key, and the range properties applied with them.
 */
class EditSnapshot {
    var adjustMap: MutableMap<Long?, ArrayList<LocalAdjustParams?>?>? = null
    var shapes: ArrayList<LocalShape?> = ArrayList()
    var properties: ArrayList<FixRangeProperty> = ArrayList()

    /**
     * A copy whose lists, map and range properties are its own, so changing one snapshot never
     * changes the other. Shapes and adjust parameters are shared.
     */
    fun copy(): EditSnapshot = EditSnapshot().also { copy ->
        copy.adjustMap = adjustMap?.mapValuesTo(HashMap()) { (_, list) -> list?.let { ArrayList(it) } }
        copy.shapes = ArrayList(shapes)
        copy.properties = properties.mapTo(ArrayList()) { it.clone() }
    }
}
