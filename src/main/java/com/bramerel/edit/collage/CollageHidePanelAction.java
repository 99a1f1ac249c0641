package com.bramerel.edit.collage;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;

import kotlin.Unit;

import of.Callback;

/**
 * kind 0 lets collageLayout dismiss selection and swap pieces again. Any other kind shows topPanel
 * and shifts collageLayout up.
 */
public final class CollageHidePanelAction implements Callback {
    public final int kind;
    public final CollageActivity activity;

    public CollageHidePanelAction(CollageActivity collageActivity, int i) {
        this.kind = i;
        this.activity = collageActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = CollageActivity.DEFAULT_FLAG;
                this.activity.getBinding().collageLayout.setSelectDismiss(true);
                this.activity.getBinding().collageLayout.setCanSwap(true);
                return Unit.INSTANCE;
            default:
                int i2 = CollageActivity.DEFAULT_FLAG;
                ViewKtKt.show(this.activity.getBinding().topPanel);
                CollageActivity collageActivity = this.activity;
                // Subtracts the same dimension that CollagePanelVisibilityAction kind 1 adds. This
                // moves collageLayout back.
                collageActivity.animateTranslationY(collageActivity.getBinding().collageLayout.getTranslationY(), collageActivity.getBinding().collageLayout.getTranslationY() - collageActivity.getResources().getDimension(2131165824));
                collageActivity.hideMenu(false, false, null);
                return Unit.INSTANCE;
        }
    }
}
