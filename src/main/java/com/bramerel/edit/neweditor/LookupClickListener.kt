/*
 * Handles a tap on a lookup filter cell by recording the new index and name on the adapter's
 * helper, then either applying an available filter or marking an unavailable one, zeroing its
 * progress and launching its load on the main thread.
 */
package com.bramerel.edit.neweditor

import android.view.View
import app.list.ItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import utils.CharUtils

class LookupClickListener(
    private val holder: LookupFilterAdapter,
    private val viewHolder: ItemAdapter.AdapterBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val helper = holder.helper
        val clickedIndex = viewHolder.getModelPosition()
        val previousIndex = helper.selectedIndex
        // Comparison is by model position, so re-tapping the current cell does nothing.
        if (clickedIndex == previousIndex) {
            Logger.log("-------- modelPosition == oldSelectedPosition  $clickedIndex, $previousIndex -------")
            return
        }
        Logger.log("-------- modelPosition 不相等 oldSelectedPosition  $clickedIndex, $previousIndex -------")
        // Stored before the selected check below, so index and name update even for an item
        // already flagged selected.
        helper.selectedIndex = clickedIndex
        val filterItem = viewHolder.getModel() as LookupFilterItem
        helper.selectedName = filterItem.lookupFilter.name
        if (filterItem.selected) {
            return
        }
        Logger.log("-------- lut click: ${filterItem.lookupFilter.name} -------")

        if (!filterItem.isAvailable()) {
            // Filter is not available yet: mark it, reset its progress and load it.
            filterItem.selected = true
            holder.setItemStrength(clickedIndex, 0)
            val context = holder.context
            // The !! throws without a context; a null scope skips the load but the cell still
            // redraws.
            val scope = CharUtils.lifecycleScopeOf(context!!)
            scope?.launch(
                Dispatchers.Main,
                block = LookupInitHelperInitInternalLookupBinderAdapterOnLookupClickClosure(
                    holder, clickedIndex, holder.helper, holder.context, filterItem
                )
            )

            holder.notifyItemChanged(clickedIndex)
        } else {
            holder.selectFilter(filterItem, clickedIndex)
        }
    }
}
