package com.bramerel.edit.neweditor.adjust

import gallery.hidepictures.photovault.lockgallery.biz.resetView
import recycler.linear
import recycler.RecyclerUtils

class PanelInitAction(
    val owner: Any,
    val mode: Int
) : () -> Any {

    /**
     * Mode 0 resets and empties the curve panel container and returns Unit. Any other mode
     * builds the HSL option list and returns its adapter.
     */
    override fun invoke(): Any = when (mode) {

        0 -> {
            // The !! makes this throw if the container binding is null.
            val container = (owner as CurveHelper).activityBinding.panelContainer!!
            container.resetView()
            container.removeAllViews()
            Unit
        }
        else -> {
            val helper = owner as HslHelper

            val b = helper.hslPanelBinding

            val optionRecyclerView = b.colorList

            optionRecyclerView.linear(0, 30)

            val hslOptionAdapter = RecyclerUtils.setup(optionRecyclerView, HslRecyclerSetup(helper))

            b.colorList.adapter = hslOptionAdapter

            hslOptionAdapter.setItems(helper.hslModels)

            hslOptionAdapter
        }

    }

}
