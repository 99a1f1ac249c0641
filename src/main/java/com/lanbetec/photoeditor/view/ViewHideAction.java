/*
 * Toggles PhotoEditorView layers by i, with the cases swapped relative to ViewFadeAction. Case 0
 * shows the IMG view, and any other i makes the image and text sticker views transparent.
 */
package com.lanbetec.photoeditor.view;

import kotlin.Unit;
import ui.helpers.ViewVisibilityKt;
import of.Callback;

public final class ViewHideAction implements Callback {
    public final int i;
    public final PhotoEditorView photoEditorView;

    public ViewHideAction(PhotoEditorView photoEditorView, int i) {
        this.i = i;
        this.photoEditorView = photoEditorView;
    }

    @Override
    public final Object invoke() {
        PhotoEditorView photoEditorView = this.photoEditorView;
        switch (this.i) {
            case 0: {
                int index = PhotoEditorView.DEFAULT_VALUE;
                // Only the visibility of the IMG view changes, and the alpha of the other layers
                // is untouched.
                ViewVisibilityKt.show(photoEditorView.getIMGView());
                return Unit.INSTANCE;
            }
            default: {
                int index = PhotoEditorView.DEFAULT_VALUE;
                photoEditorView.getImageView().setAlpha(0.0f);
                photoEditorView.getTextStickerView().setAlpha(0.0f);
                return Unit.INSTANCE;
            }
        }
    }
}
