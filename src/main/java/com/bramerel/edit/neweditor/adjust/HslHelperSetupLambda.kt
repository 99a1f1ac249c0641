package com.bramerel.edit.neweditor.adjust

import app.list.ItemAdapter as BindingAdapter

/** Adds the color picker for the items of the given adapter. */
internal suspend fun HslHelper.setupColorPicker(setup: BindingAdapter) {
    // The callback keeps both this helper and the given adapter.
    addColorPicker(ColorPickerListener(this, setup))
}
