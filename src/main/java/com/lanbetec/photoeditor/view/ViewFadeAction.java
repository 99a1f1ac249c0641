/*
 * Hides parts of a PhotoEditorView, chosen by i. Case 0 makes the image and text sticker views
 * transparent; any other i makes the IMG view invisible.
 */
package com.lanbetec.photoeditor.view;

import kotlin.Unit;
import ui.helpers.ViewVisibilityKt;
import of.Callback;

public final class ViewFadeAction implements Callback {
    public final int i;
    public final PhotoEditorView photoEditorView;

    public ViewFadeAction(PhotoEditorView photoEditorView, int i) {
        this.i = i;
        this.photoEditorView = photoEditorView;
    }

    @Override
    public final Object invoke() {
        PhotoEditorView photoEditorView = this.photoEditorView;
        switch (this.i) {
            case 0: {
                int index = PhotoEditorView.DEFAULT_VALUE;
                // Only alpha changes here, and the visibility of both views is left as it was.
                photoEditorView.getImageView().setAlpha(0.0f);
                photoEditorView.getTextStickerView().setAlpha(0.0f);
                return Unit.INSTANCE;
            }
            default: {
                int index = PhotoEditorView.DEFAULT_VALUE;
                ViewVisibilityKt.makeInvisible(photoEditorView.getIMGView());
                return Unit.INSTANCE;
            }
        }
    }
}
