/*
 * Holds an adjustment's shape states, its local-adjust parameter lists grouped by key, and its
 * range properties, and copies them into fresh collections by cloning each element.
 */
package photoeditor.state

import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustParams
import com.lanbetec.photoeditor.adjust.localAdjust.ShapeState
import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty

class AdjustState {
    var items: ArrayList<ShapeState> = ArrayList()
    var groupsByKey: Map<Long, List<LocalAdjustParams>> = LinkedHashMap()
    var rangeProperties: ArrayList<FixRangeProperty> = ArrayList()

    fun copy(): AdjustState {
        val state = AdjustState()
        val groupMap = mutableMapOf<Long, List<LocalAdjustParams>>()
        val list: ArrayList<ShapeState> = ArrayList()
        val rangePro = ArrayList<FixRangeProperty>()
        for (model in items) {
            // A shape whose clone throws is dropped without logging, so the copy can hold fewer
            // items than the source.
            try {
                list.add(model.clone())
            } catch (e: Exception) {
            }
        }
        for ((key, value) in groupsByKey) {
            val newList = mutableListOf<LocalAdjustParams>()
            value.forEach {
                // A parameter whose clone fails is printed and skipped, but its key still gets a
                // list, which may be shorter or empty.
                try {
                    val param = it.clone()
                    newList.add(param)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            groupMap[key] = newList
        }
        // Range property clones are not wrapped in try, so an exception here escapes copy() and no
        // state is returned.
        for (stillLineRangeProperty in this.rangeProperties) {
            val rangeProperty = stillLineRangeProperty.clone()
            rangePro.add(rangeProperty)
        }
        // The new lists and map are assigned only after all cloning, so the copy shares no
        // collection with this state.
        state.groupsByKey = groupMap
        state.items = list
        state.rangeProperties = rangePro
        return state
    }
}
