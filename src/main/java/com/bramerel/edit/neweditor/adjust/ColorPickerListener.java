package com.bramerel.edit.neweditor.adjust;

import ui.animated.HslSelectionListener;

import app.click.BindingAdapter;

/**
 * Only holds the helper and adapter; no listener method is declared here.
 */
public final class ColorPickerListener implements HslSelectionListener {
    public final HslHelper helper;
    public final BindingAdapter adapter;

    public ColorPickerListener(HslHelper hslHelper, BindingAdapter bindingAdapter) {
        this.helper = hslHelper;
        this.adapter = bindingAdapter;
    }
}
