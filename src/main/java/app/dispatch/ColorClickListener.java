/*
 * Lets a Kotlin two-argument callback reach ColorView. invoke casts the first argument to
 * ItemAdapter.AdapterBinding and passes it, with the stored view and adapter, to
 * ColorView.onColorClick.
 */
package app.dispatch;

import app.list.ItemAdapter;

import me.selnotec.imaging.view.ColorView;

/** 把列表项回调转交给 ColorView 处理。 */
public final class ColorClickListener implements kotlin.jvm.functions.Function2 {

    public final ColorView colorView;
    public final ItemAdapter model;

    public ColorClickListener(ColorView colorView, ItemAdapter model) {
        this.colorView = colorView;
        this.model = model;
    }

    @Override
    public final Object invoke(Object holder, Object position) {
        // A holder of any other type throws ClassCastException here. The position argument is
        // never read.
        ItemAdapter.AdapterBinding viewHolder = (ItemAdapter.AdapterBinding) holder;

        ColorView.onColorClick(colorView, model, viewHolder);
        return kotlin.Unit.INSTANCE;
    }
}
