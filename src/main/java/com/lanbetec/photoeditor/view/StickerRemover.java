package com.lanbetec.photoeditor.view;

import android.view.View;

import kotlin.Unit;
import ui.helpers.ViewVisibilityKt;
import of.Callback;

/**
 * Removes a sticker view from the screen and restores base view alpha states.
 */
public final class StickerRemover implements Callback {
    public final int o;
    public final PerspectiveBitmapView sticker;
    public final PhotoEditorView view;

    public StickerRemover(PhotoEditorView view, PerspectiveBitmapView sticker, int o) {
        this.o = o;
        this.view = view;
        this.sticker = sticker;
    }

    /**
     * Both cases show the IMG view again, drop the sticker and restore full opacity before
     * refreshing layout.
     */
    @Override
    public final Object invoke() {
        PerspectiveBitmapView s = this.sticker;
        PhotoEditorView v = this.view;
        switch (this.o) {
            case 0: {
                int defaultValue = PhotoEditorView.DEFAULT_VALUE;
                ViewVisibilityKt.show(v.getIMGView());
                v.removeView(s);
                v.getImageView().setAlpha(1.0f);
                v.getTextStickerView().setAlpha(1.0f);
                // V is set only when the sticker layout holds stickers (as CompositeEditAction
                // kind 1 does); an empty layout leaves it unchanged.
                if (v.getIMGView().getChildCount() > 0) {
                    v.getIMGView().setV(true);
                }
                v.onLayoutReady();
                return Unit.INSTANCE;
            }
            default: {
                int defaultValue = PhotoEditorView.DEFAULT_VALUE;
                ViewVisibilityKt.show(v.getIMGView());
                v.removeView(s);
                v.getImageView().setAlpha(1.0f);
                // Other values of o also force the image view visible and leave the text sticker
                // alpha untouched, unlike case 0.
                v.getImageView().setVisibility(View.VISIBLE);
                v.onLayoutReady();
                return Unit.INSTANCE;
            }
        }
    }
}
