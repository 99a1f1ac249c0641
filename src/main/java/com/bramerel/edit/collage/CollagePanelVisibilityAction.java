/*
 * The kind, fixed at construction, selects one change to the collage screen each time the callback
 * is invoked; every branch returns Unit so it fits the Callback's Object result.
 */
package com.bramerel.edit.collage;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;

import kotlin.Unit;

import of.Callback;

/**
 * kind 0 shows the loading view, kind 1 opens the option panel, and any other kind shows filterView.
 */
public final class CollagePanelVisibilityAction implements Callback {
    public final int kind;
    public final CollageActivity activity;

    public CollagePanelVisibilityAction(CollageActivity collageActivity, int i) {
        this.kind = i;
        this.activity = collageActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = CollageActivity.DEFAULT_FLAG;
                ViewKtKt.show(this.activity.getBinding().loading);
                return Unit.INSTANCE;
            case 1:
                int i2 = CollageActivity.DEFAULT_FLAG;
                this.activity.showMenu(true);
                this.activity.getBinding().collageLayout.setSelectDismiss(true);
                CollageActivity collageActivity = this.activity;
                // Both the start and the end build on the current offset, so opening twice without
                // the matching hide stacks the shift: with d of 100, the first call goes from 0 to
                // 100 and the second from 100 to 200.
                float translationY = collageActivity.getBinding().collageLayout.getTranslationY();
                float translationY1 = collageActivity.getBinding().collageLayout.getTranslationY();
                // Moves collageLayout down by the dimension, e.g. from 0 to 0 + d.
                // CollageHidePanelAction subtracts the same d.
                collageActivity.animateTranslationY(translationY, collageActivity.getResources().getDimension(2131165824) + translationY1);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, negative values included, lands here.
            default:
                int i3 = CollageActivity.DEFAULT_FLAG;
                ViewKtKt.show(this.activity.getBinding().filterView);
                return Unit.INSTANCE;
        }
    }
}
