/*
 * Handles a tap on a row of either the adjust list or the fix-range list; which public constructor
 * built the listener decides the path. Both paths move the selected flag to the tapped model,
 * redraw through the adapter, notify the helper through selectItem and a state flow, lock the
 * list's hover state and smooth-scroll to the tapped row. The adjust path also logs an event; the
 * fix-range path first closes any preview popup.
 */
package com.bramerel.edit.neweditor.adjust

import app.callbacks.TextLayoutUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager
import app.list.ItemAdapter as BindingAdapter
import app.errors.SqlAppender

/**
 * Mode 0 comes only from the AdjustRVHelper constructor and mode 1 only from the FixRangeRVHelper
 * one, and onClick casts helper and option by mode, so the private constructor keeps each pair
 * matched.
 */
class AdjustOptionClickListener private constructor(
    val mode: Int,
    val helper: Any,
    val adapter: BindingAdapter,
    val option: Any,
    val holder: BindingAdapter.AdapterBinding
) : View.OnClickListener {

    constructor(
        helper: AdjustRVHelper,
        adapter: BindingAdapter,
        option: AdjustOptionItem,
        holder: BindingAdapter.AdapterBinding
    ) : this(0, helper, adapter, option, holder)

    constructor(
        helper: FixRangeRVHelper,
        option: AdjustOptionPart,
        adapter: BindingAdapter,
        holder: BindingAdapter.AdapterBinding
    ) : this(1, helper, adapter, option, holder)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val helper = helper as AdjustRVHelper

                val hasSelected = helper.extendedMode

                val models = helper.adjustItems

                // In extended mode only the previously selected row is cleared and redrawn.
                // If none was selected, position 0 is refreshed instead.
                if (hasSelected) {
                    var selectedPosition = 0
                    val previous = models.firstOrNull { it.enabled }
                    if (previous != null) {
                        previous.enabled = false
                        selectedPosition = models.indexOf(previous)
                    }
                    adapter.notifyItemChanged(selectedPosition)
                } else {
                    // Outside extended mode every flag is cleared without a redraw here, which is
                    // covered when extendedMode is still false after selectItem and the whole list
                    // is redrawn.
                    models.forEach { it.enabled = false }
                }

                val clickModel = option as AdjustOptionItem

                clickModel.enabled = true

                helper.selectItem(clickModel)

                // extendedMode is read again after selectItem, so its value at that point
                // decides between redrawing one row and the whole list.
                if (helper.extendedMode) {
                    adapter.notifyItemChanged(holder.layoutPosition)
                } else {
                    adapter.notifyDataSetChanged()
                }

                val panelBinding = helper.binding
                // mark the hover state before scrolling to the clicked item
                (panelBinding.adjustList.layoutManager as HoverLinearLayoutManager).hoverState?.locked = true

                helper.selectedOptionFlow.value = clickModel.type
                val recycler = panelBinding.adjustList
                (recycler.layoutManager as LinearLayoutManager)
                    .smoothScrollToPosition(recycler, RecyclerView.State(), holder.modelPosition)

                // The event name joins a fixed prefix with the label at the clicked option's
                // index, so that index must be valid in labelKeys.
                val event = SqlAppender.append("adjust_click_", AdjustOptionItem.labelKeys[clickModel.index] as String, "value")
                TextLayoutUtils.logWithMessage("edit_adjust", "action", event, "SendGA: edit_adjust -> ", event)
            }
            else -> {
                val helper = helper as FixRangeRVHelper

                helper.editor.realEditor.editorView.adjustPreview?.scaleImageView?.popupWindow?.dismiss()

                val clickModel = option as AdjustOptionPart

                val type = clickModel.type

                val gpu = helper.editor

                // Tapping ADD turns on touch-drawn rectangle adding in the preview and carries on.
                // Any other part returns at once while the editor has no fix ranges, leaving the
                // selection unchanged.
                if (type == AdjustOptionType.ADD) {
                    gpu.realEditor.editorView.adjustPreview?.scaleImageView?.setAddRectWithTouch(true)
                } else if (gpu.realEditor.partAdjustManager().getFixRangeCount() == 0) {
                    return
                }

                // Only the tapped part keeps changed set to true, and the whole list is redrawn
                // before selectItem is called with false.
                helper.parts.forEach { it.changed = false }
                clickModel.changed = true

                adapter.notifyDataSetChanged()
                helper.selectItem(clickModel, false)

                val panelBinding = helper.binding
                (panelBinding.rangeList.layoutManager as HoverLinearLayoutManager).hoverState?.locked = true

                val partAdjustId = clickModel.index

                helper.selectedFlow.value = partAdjustId
                val recycler = panelBinding.rangeList
                (recycler.layoutManager as LinearLayoutManager)
                    .smoothScrollToPosition(recycler, RecyclerView.State(), holder.modelPosition)
            }
        }
    }
}
