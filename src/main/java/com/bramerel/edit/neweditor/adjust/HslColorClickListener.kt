/*
 * Selects a color in the HSL color list when a row is clicked. It stores the row position on the
 * helper and clears the selection flag on every model. It then sets the flag on the model held in
 * the shared reference, refreshes the seek bars and the list, and scrolls to that row.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import java.util.concurrent.atomic.AtomicReference

/**
 * Click listener for HSL color selection in RecyclerView.
 */
class HslColorClickListener(
    private val helper: HslHelper,
    private val holder: BindingAdapter.AdapterBinding,
    private val selectedRef: AtomicReference<HSlModel?>,
    private val adapter: BindingAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        helper.currentIndex = holder.modelPosition

        // Deselect all colors
        for (colorModel in helper.hslModels) {
            colorModel.m = false
        }

        // Select the clicked color
        val selected = selectedRef.get()!!
        // The model comes from selectedRef, not from hslModels at the clicked position, so exactly
        // one model ends up selected only if the reference holds a model from that list.
        selected.m = true

        helper.updateSeekBarColors(selected)
        adapter.notifyDataSetChanged()

        // Smooth scroll to the selected item
        val colorListBinding = helper.hslPanelBinding
        val manager = colorListBinding.colorList.layoutManager as LinearLayoutManager
        manager.smoothScrollToPosition(colorListBinding.colorList, RecyclerView.State(), holder.modelPosition)
    }
}
