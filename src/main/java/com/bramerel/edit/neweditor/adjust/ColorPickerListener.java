package com.bramerel.edit.neweditor.adjust;

import app.list.ItemAdapter;

/**
 * What the HSL colour picker reports to: the helper and the colour list's adapter. The picker's
 * callback (SwitchLambda kind 8) reads both when a colour is picked.
 */
public final class ColorPickerListener {
    public final HslHelper helper;
    public final ItemAdapter adapter;

    public ColorPickerListener(HslHelper hslHelper, ItemAdapter bindingAdapter) {
        this.helper = hslHelper;
        this.adapter = bindingAdapter;
    }
}
