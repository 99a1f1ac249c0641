/*
 * Empties the HSL helper's panel container: hides it, then removes all of its child views.
 */
package com.bramerel.edit.neweditor.adjust;

import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearPanelAction implements Function0 {
    public final HslHelper helper;

    public ClearPanelAction(HslHelper hslHelper) {
        this.helper = hslHelper;
    }

    @Override // functions.Function0
    public final Object invoke() {
        HslHelper hslHelper = this.helper;
        ViewGroup panelContainer = hslHelper.getPanelContainer();
        ViewKtKt.hide(panelContainer);
        panelContainer.removeAllViews();
        // Unit is returned because Function0 must yield a value.
        return Unit.INSTANCE;
    }
}
