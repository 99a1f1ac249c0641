package com.bramerel.edit.neweditor.adjust;

import ui.animated.HslSelectionListener;

import app.list.ItemAdapter;

/**
 * Only holds the helper and adapter; no listener method is declared here.
 */
public final class ColorPickerListener implements HslSelectionListener {
    public final HslHelper helper;
    public final ItemAdapter adapter;

    public ColorPickerListener(HslHelper hslHelper, ItemAdapter bindingAdapter) {
        this.helper = hslHelper;
        this.adapter = bindingAdapter;
    }
}
