package com.lanbetec.photoeditor.view;

import kotlin.Unit;
import of.Callback;

/**
 * Case 0 sets the image and text sticker views to alpha 0. Any other i calls onPreviewPrepared on the
 * editor view and leaves alpha alone.
 */
public final class ViewResetAction implements Callback {
    public final int i;
    public final PhotoEditorView photoEditorView;

    public ViewResetAction(PhotoEditorView photoEditorView, int i) {
        this.i = i;
        this.photoEditorView = photoEditorView;
    }

    @Override
    public final Object invoke() {
        PhotoEditorView photoEditorView = this.photoEditorView;
        switch (this.i) {
            case 0: {
                int v = PhotoEditorView.DEFAULT_VALUE;
                photoEditorView.getImageView().setAlpha(0.0f);
                photoEditorView.getTextStickerView().setAlpha(0.0f);
                return Unit.INSTANCE;
            }
            default: {
                int v = PhotoEditorView.DEFAULT_VALUE;
                photoEditorView.onPreviewPrepared();
                return Unit.INSTANCE;
            }
        }
    }
}
