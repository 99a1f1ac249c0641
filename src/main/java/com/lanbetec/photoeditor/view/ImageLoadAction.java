/*
 * Runs one of two view-swap steps on a PhotoEditorView, chosen by i: preparing a hidden preview
 * image, or putting the edited layer back after a perspective overlay is done.
 */
package com.lanbetec.photoeditor.view;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kotlin.Unit;
import ui.helpers.ViewVisibilityKt;
import of.Callback;

/**
 * Field types depend on i. Case 0 needs a SubsamplingScaleImageView and a Bitmap; other values
 * need an PerspectiveBitmapView and a PhotoEditorFrameView.
 */
public final class ImageLoadAction implements Callback {

    public final PhotoEditorView photoEditorView;
    public final AppCompatImageView cutOutView;
    public final Object resultBitmap;
    public final int i;

    public ImageLoadAction(PhotoEditorView photoEditorView,
                           AppCompatImageView appCompatImageView,
                           Object resultBitmap,
                           int i) {
        this.i = i;
        this.photoEditorView = photoEditorView;
        this.cutOutView = appCompatImageView;
        this.resultBitmap = resultBitmap;
    }

    @Override
    public final Object invoke() {

        switch (i) {
            case 0: {
                int defaultValue = PhotoEditorView.DEFAULT_VALUE;
                // onPreviewPrepared runs before the alpha changes. Both the base image and the
                // target view are made transparent before the bitmap is set, so the new image
                // loads unseen.
                photoEditorView.onPreviewPrepared();
                photoEditorView.getImageView().setAlpha(0.0f);

                SubsamplingScaleImageView appCompatImageView =
                        (SubsamplingScaleImageView) this.cutOutView;
                appCompatImageView.setAlpha(0.0f);
                appCompatImageView.setImage((Bitmap) this.resultBitmap);
                return Unit.INSTANCE;
            }

            default: {
                int defaultValue = PhotoEditorView.DEFAULT_VALUE;
                // The order here is fixed: the sticker layer is shown, the perspective view is
                // detached from the editor, and then the frame is made fully opaque again.
                ViewVisibilityKt.show(photoEditorView.getIMGView());
                photoEditorView.removeView((PerspectiveBitmapView) this.cutOutView);
                ((PhotoEditorFrameView) this.resultBitmap).setAlpha(1.0F);
                return Unit.INSTANCE;
            }
        }
    }
}
