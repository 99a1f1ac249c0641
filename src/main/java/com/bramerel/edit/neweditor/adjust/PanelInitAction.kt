package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.view.ListSetupAction
import gallery.hidepictures.photovault.lockgallery.biz.collapse
import recycler.linear
import recycler.setup

class PanelInitAction(
    val owner: Any,
    val mode: Int
) : () -> Any {

    /**
     * Mode 0 collapses and empties the curve panel container and returns Unit. Any other mode
     * builds the HSL option list and returns its adapter.
     */
    override fun invoke(): Any = when (mode) {

        0 -> {
            // The !! makes this throw if the container binding is null.
            val container = (owner as CurveHelper).binding.panelContainer!!
            container.collapse()
            container.removeAllViews()
            Unit
        }
        else -> {
            val helper = owner as HslHelper

            val b = helper.binding

            val optionRecyclerView = b.recycler

            optionRecyclerView.linear(0, 30)

            val hslOptionAdapter = optionRecyclerView.setup(ListSetupAction(helper, 2))

            b.recycler.adapter = hslOptionAdapter

            hslOptionAdapter.items = helper.options

            hslOptionAdapter
        }

    }

}
