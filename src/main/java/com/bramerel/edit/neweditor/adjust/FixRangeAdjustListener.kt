/*
 * Reacts to adjust changes and option picks for the local range list. After each adjustment it
 * syncs helper state, and when the editor reports no fix ranges it resets state and reloads the
 * list. Picking an option swaps in the part list cached under that key in partMaps, building
 * defaults on first use. It flags the parts of the picked type, pushes the list to the adapter,
 * selects the first flagged part and scrolls to it.
 */
package com.bramerel.edit.neweditor.adjust

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photoeditor.adjust.AdjustChangeListener
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.adjust.localAdjust.AdjustKey
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager

class FixRangeAdjustListener(@JvmField val helper: FixRangeRVHelper) : AdjustChangeListener {

    override fun onAdjusted() {
        helper.syncState()
        // With no local range left on the image, state and items go back to defaults.
        if (helper.editor.realEditor.partAdjustManager().getFixRangeCount() == 0) {
            helper.resetState()
            FixRangeRVHelper.refreshList(helper)
        }
    }

    fun onOptionSelected(adjustKey: AdjustKey) {
        val helper = helper
        val type = adjustKey.optionType

        // For NONE the current parts and their flags stay as they are, but the list is still
        // reloaded and scrolled.
        if (type != AdjustOptionType.NONE) {
            val cache = helper.partMaps
            // Only an empty cache is seeded, so the first key picked keeps a copy of the parts
            // already shown.
            if (cache.isEmpty()) {
                cache[adjustKey.key] = AdjustListUtils.copyParts(helper.parts, true) as ArrayList<AdjustOptionPart>
            }
            val cached = cache[adjustKey.key]
            // For an uncached key, one part is made per entry in optionTypes, with the scope part
            // set to 50, and it is cached.
            val newParts = if (cached == null) {
                val defaultParts = ArrayList<AdjustOptionPart>()
                val count = AdjustOptionPart.optionTypes.size
                for (i in 0 until count) {
                    defaultParts.add(AdjustOptionPart(i))
                }
                for (part in defaultParts) {
                    if (part.type == AdjustOptionType.SCOPE) {
                        part.value = 50
                        break
                    }
                }
                cache[adjustKey.key] = defaultParts
                defaultParts
            } else {
                // The new list shares its part objects with the cache, so the changed flags set
                // below also show in the cached list.
                ArrayList(cached)
            }
            helper.parts = newParts
            for (part in newParts) {
                part.changed = part.type == type
            }
        }

        val adapter = helper.adapterLazy.value
        adapter.setItems(helper.parts)
        adapter.notifyDataSetChanged()

        // The index of the first flagged part; with no flagged part it ends at the last index (10
        // parts gives 9), and an empty list gives -1.
        var position = -1
        for (part in helper.parts) {
            position++
            if (part.changed) {
                helper.selectItem(part, false)
                break
            }
        }

        if (position == 8) position = 9

        val rangeListBinding = helper.binding
        val layoutManager = rangeListBinding.rangeList.layoutManager as HoverLinearLayoutManager
        layoutManager.a?.a = false

        val rangeListView = rangeListBinding.rangeList
        val lm = rangeListView.layoutManager as LinearLayoutManager
        lm.smoothScrollToPosition(rangeListView, RecyclerView.State(), position)
    }
}
