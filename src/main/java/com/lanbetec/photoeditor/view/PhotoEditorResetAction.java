/*
 * Applies one of three visibility steps to the photo editor, chosen by mode. Mode 0 shows the
 * image overlay and starts the adjust step. Mode 1 only hides the overlay. Any other value shows
 * the overlay and makes the main image and text sticker view transparent.
 */
package com.lanbetec.photoeditor.view;

import views.ImageViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoEditorResetAction implements Function0 {


    public final int mode;
    public final PhotoEditorView photoEditorView;

    public PhotoEditorResetAction(PhotoEditorView photoEditorView, int mode) {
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
                // Unlike the default branch, this branch leaves the alpha values untouched.
                photoEditorView.onAdjustStart();
                return Unit.INSTANCE;
            case 1:
                int currentState = PhotoEditorView.editorState;
                // This is the only branch in this class that hides the overlay.
                ImageViewUtils.hide(photoEditorView.getIMGView());
                return Unit.INSTANCE;
            default:
                int lastState = PhotoEditorView.editorState;
                ImageViewUtils.show(photoEditorView.getIMGView());
                photoEditorView.getImageView().setAlpha(0.0f);
                photoEditorView.getTextStickerView().setAlpha(0.0f);
                return Unit.INSTANCE;
        }
    }
}
