package com.bramerel.edit.neweditor.adjust

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.CropRatio

class AdjustItemClickListener2(
    private val owner: Any,
    private val item: Any,
    private val adapter: ItemAdapter,
    private val holder: ItemAdapter.AdapterBinding,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        // mode picks the owner and item types: 0 means a FixRangeRVHelper with an
        // AdjustOptionPart, any other value means a CropFragment with a CropRatio. A mismatch
        // fails at the casts below.
        when (mode) {

            // adjust option item click
            0 -> {

                val helper = owner as FixRangeRVHelper

                val opt = item as AdjustOptionPart

                // Close any open preview popup before the option changes, so it cannot stay over
                // the new selection.
                helper.editor.realEditor.editorView.adjustPreview?.scaleImageView?.popupWindow?.dismiss()

                // ADD always goes through and turns on add mode. Any other option is ignored while
                // the image has no range yet, so nothing below runs, not even the selection update.
                if (opt.type == AdjustOptionType.ADD) {
                    helper.editor.realEditor.editorView.adjustPreview?.scaleImageView?.setAddRectWithTouch(true)
                } else if (helper.editor.realEditor.partAdjustManager().getFixRangeCount() == 0) {
                    return
                }

                // Exactly one option is marked changed. The flags are reset before the full rebind
                // so only one item shows as selected.
                helper.parts.forEach { it.changed = false }
                opt.changed = true

                adapter.notifyDataSetChanged()

                helper.selectItem(opt, false)

                val binding = helper.binding

                (binding.rangeList.layoutManager as HoverLinearLayoutManager)
                    .a?.hoverEnable = true

                // Publish the index after selectItem so collectors see the option that is
                // already selected.
                helper.selectedFlow.value = opt.index

                (binding.rangeList.layoutManager as LinearLayoutManager)
                    .smoothScrollToPosition(
                        binding.rangeList,
                        RecyclerView.State(),
                        holder.modelPosition
                    )
            }

            // crop ratio item click
            else -> {

                val fragment = owner as CropFragment
                val item = item as CropRatio

                // Single selection: clear every ratio before marking this one, then rebind the
                // whole list.
                fragment.items.forEach { it.selected = false }

                item.selected = true
                val resId = item.titleResId

                adapter.notifyDataSetChanged()

                fragment.effectState?.setAspectRatio(item.ratioType)

                (fragment.binding.recyclerView.layoutManager as LinearLayoutManager)
                    .smoothScrollToPosition(
                        fragment.binding.recyclerView,
                        RecyclerView.State(),
                        holder.modelPosition
                    )

                // ratioKeys is indexed by item.index, so every CropRatio index must be a valid position
                // in ratioKeys.
                fragment.currentMode = CropRatio.ratioKeys[item.index] as String
            }
        }
    }
}
