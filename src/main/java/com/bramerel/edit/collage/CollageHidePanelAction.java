package com.bramerel.edit.collage;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;

import coroutine.Unit;

import of.Callback;

/**
 * kind 0 lets pieceLayout dismiss selection and swap pieces again. Any other kind shows topPanel
 * and shifts pieceLayout up.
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
                this.activity.getBinding().pieceLayout.setSelectDismiss(true);
                this.activity.getBinding().pieceLayout.setCanSwap(true);
                return Unit.instance;
            default:
                int i2 = CollageActivity.DEFAULT_FLAG;
                ViewKtKt.show(this.activity.getBinding().topPanel);
                CollageActivity collageActivity = this.activity;
                // Subtracts the same dimension that CollagePanelVisibilityAction kind 1 adds. This
                // moves pieceLayout back.
                collageActivity.animateTranslationY(collageActivity.getBinding().pieceLayout.getTranslationY(), collageActivity.getBinding().pieceLayout.getTranslationY() - collageActivity.getResources().getDimension(2131165824));
                CollageActivity.delayedAction$default(collageActivity, null, 5);
                return Unit.instance;
        }
    }
}
