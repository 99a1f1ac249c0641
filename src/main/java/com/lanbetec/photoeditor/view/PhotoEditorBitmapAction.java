/*
 * Holds one of two view transitions in the photo editor, chosen by mode. Mode 0 hides the image
 * overlay, removes the given perspective view and restores the subsampling image view's opacity.
 * Any other mode shows the overlay, starts the adjust step, makes the main image and the dual
 * preview transparent, and loads the bitmap into the preview.
 */
package com.lanbetec.photoeditor.view;

import android.graphics.Bitmap;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import views.ImageViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoEditorBitmapAction implements Function0 {


    public final int mode;
    public final PhotoEditorView photoEditorView;
    public final View targetView;
    public final Object payload;

    public PhotoEditorBitmapAction(PhotoEditorView photoEditorView, View targetView, Object payload, int mode) {
        this.mode = mode;
        this.photoEditorView = photoEditorView;
        this.targetView = targetView;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        View target = this.targetView;
        PhotoEditorView view = this.photoEditorView;
        // Mode decides the casts: with 0, targetView is a PerspectiveBitmapView and payload is a
        // SubsamplingScaleImageView; otherwise they are a DualPreviewLayout and a Bitmap.
        switch (mode) {
            case 0:
                int editorState = PhotoEditorView.editorState;
                ImageViewUtils.hide(view.getIMGView());
                view.removeView((PerspectiveBitmapView) target);
                ((SubsamplingScaleImageView) payload).setAlpha(1.0f);
                return Unit.INSTANCE;
            default:
                int lastState = PhotoEditorView.editorState;
                ImageViewUtils.show(view.getIMGView());
                view.onAdjustStart();
                view.getImageView().setAlpha(0.0f);
                DualPreviewLayout dualPreviewLayout = (DualPreviewLayout) target;
                // Alpha is set to zero before the image is loaded, so the new bitmap stays
                // invisible until something raises the preview's alpha.
                dualPreviewLayout.setAlpha(0.0f);
                dualPreviewLayout.setImage((Bitmap) payload, false);
                return Unit.INSTANCE;
        }
    }
}
