/*
 * Handles a tap on one adjust option. It clears the previous selection, enables the tapped item,
 * passes it to the helper and redraws the list. It then marks the layout manager's hover state
 * dirty, publishes the option type to selectedOptionFlow, scrolls to the row and sends an
 * analytics event. In extended mode only the old and new rows are redrawn; otherwise every item is
 * cleared and the whole adapter is rebound.
 */
package com.bramerel.edit.neweditor.adjust

import app.list.ItemAdapter
import app.callbacks.Analytics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager

class AdjustItemClickListener(
    private val adjustHelper: AdjustRVHelper,
    private val setupBuilder: ItemAdapter,
    private val adjustItem:AdjustOptionItem,
    private val viewHolder:ItemAdapter.AdapterBinding
) :android.view.View.OnClickListener{
    override fun onClick(v: android.view.View) {
        if (adjustHelper.extendedMode) {
            val preSelected =
                adjustHelper.adjustItems.find { it.enabled }
            // The item's position in adjustItems is used as the adapter position. With no enabled
            // item, row 0 is still refreshed.
            val index = if (preSelected != null) {
                preSelected.enabled = false
                adjustHelper.adjustItems.indexOf(
                    preSelected
                )
            } else {
                0
            }
            setupBuilder.notifyItemChanged(index)
        } else {
            adjustHelper.adjustItems.forEach {
                it.enabled = false
            }
        }

        adjustItem.enabled = true

        adjustHelper.selectItem(adjustItem)
        if (adjustHelper.extendedMode) {
            setupBuilder.notifyItemChanged(viewHolder.layoutPosition)
        } else {
            setupBuilder.notifyDataSetChanged()
        }
        val adjustBinding = adjustHelper.binding

        (adjustBinding.adjustList.layoutManager as HoverLinearLayoutManager).hoverState?.dirty = true

        adjustHelper.selectedOptionFlow.value = adjustItem.type
        val adjustList = adjustBinding.adjustList
        (adjustList.layoutManager as LinearLayoutManager).smoothScrollToPosition(
            adjustList,
            RecyclerView.State(),
            viewHolder.modelPosition
        )
        // The event value is "adjust_click_" followed by the label key looked up by the item's
        // index.
        val value = "adjust_click_${AdjustOptionItem.labelKeys[adjustItem.index]}"
        Analytics.send("edit_adjust", "action", value, "SendGA: edit_adjust -> ", value)
    }
}
