package com.bramerel.edit.neweditor.adjust

import app.list.ItemAdapter as BindingAdapter

/**
 * Suspend block that adds the color picker for the color list adapter.
 */
class HslHelperInitInternalBindingAdapterClosure1x1x1x1x1(
    private val helper: HslHelper,
    private val adapter: BindingAdapter
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The picker callback gets the adapter so a picked color can refresh the list.
        helper.addColorPicker(ColorPickerListener(helper, adapter))
    }
}
