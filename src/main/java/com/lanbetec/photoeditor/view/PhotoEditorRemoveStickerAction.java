/*
 * Tears down a perspective preview: it hides the image overlay and removes the given view, then
 * restores the edited content according to mode. Mode 0 returns the main image to full opacity and
 * visibility and then calls onLayoutReady. Any other mode makes the text sticker view visible and
 * sets both it and the main image to full opacity.
 */
package com.lanbetec.photoeditor.view;

import views.ImageViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoEditorRemoveStickerAction implements Function0 {


    public final int mode;
    public final PhotoEditorView photoEditorView;
    public final PerspectiveBitmapView stickerView;

    public PhotoEditorRemoveStickerAction(PhotoEditorView photoEditorView, PerspectiveBitmapView perspectiveBitmapView, int mode) {
        this.mode = mode;
        this.photoEditorView = photoEditorView;
        this.stickerView = perspectiveBitmapView;
    }

    @Override
    public final Object invoke() {
        PerspectiveBitmapView stickerView = this.stickerView;
        PhotoEditorView photoEditorView = this.photoEditorView;
        switch (mode) {
            case 0:
                int editorState = PhotoEditorView.editorState;
                ImageViewUtils.hide(photoEditorView.getIMGView());
                photoEditorView.removeView(stickerView);
                photoEditorView.getImageView().setAlpha(1.0f);
                photoEditorView.getImageView().setVisibility(0);
                // onLayoutReady runs only after the image view's alpha and visibility are
                // restored.
                photoEditorView.onLayoutReady();
                return Unit.INSTANCE;
            default:
                int lastState = PhotoEditorView.editorState;
                ImageViewUtils.hide(photoEditorView.getIMGView());
                photoEditorView.removeView(stickerView);
                // Unlike mode 0, this branch leaves the main image's visibility as it was and does
                // not call onLayoutReady.
                photoEditorView.getTextStickerView().setVisibility(0);
                photoEditorView.getImageView().setAlpha(1.0f);
                photoEditorView.getTextStickerView().setAlpha(1.0f);
                return Unit.INSTANCE;
        }
    }
}
