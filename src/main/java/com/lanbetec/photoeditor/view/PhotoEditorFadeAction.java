/*
 * Runs a small visibility step on the photo editor, chosen by mode. Mode 0 only shows the image
 * overlay. Any other mode also sets the main image and the text sticker view to zero alpha.
 */
package com.lanbetec.photoeditor.view;

import views.ImageViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoEditorFadeAction implements Function0 {


    public final int mode;
    public final PhotoEditorView photoEditorView;

    public PhotoEditorFadeAction(PhotoEditorView photoEditorView, int mode) {
        this.mode = mode;
        this.photoEditorView = photoEditorView;
    }

    @Override
    public final Object invoke() {
        PhotoEditorView photoEditorView = this.photoEditorView;
        switch (mode) {
            case 0:
                int editorState = PhotoEditorView.editorState;
                ImageViewUtils.show(photoEditorView.getIMGView());
                return Unit.INSTANCE;
            // These are the same steps as the default branch of PhotoEditorResetAction.
            default:
                int lastState = PhotoEditorView.editorState;
                ImageViewUtils.show(photoEditorView.getIMGView());
                photoEditorView.getImageView().setAlpha(0.0f);
                photoEditorView.getTextStickerView().setAlpha(0.0f);
                return Unit.INSTANCE;
        }
    }
}
