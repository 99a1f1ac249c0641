/*
 * Acts as a no-argument callback that undoes the hiding done by ResetAlphaAction. It shows the IMG
 * view, removes the given perspective view from the editor, restores full alpha on the image and
 * text sticker views, and then calls onLayoutReady. Modes other than 0 also force the image view
 * visible.
 */
package com.lanbetec.photoeditor.view;

import ui.helpers.ViewVisibilityKt;

public final class StickerRestoreAction implements kotlin.jvm.functions.Function0 {

   public final int mode;
   public final PhotoEditorView view;
   /**
    * Holds the view passed in as caller; this is the child removed from the editor when invoke
    * runs.
    */
   public final PerspectiveBitmapView sticker;


   public StickerRestoreAction(PhotoEditorView view, PerspectiveBitmapView caller, int mode) {
      this.mode = mode;
      this.view = view;
      this.sticker = caller;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
         case 0: {
            int defaultValue = PhotoEditorView.DEFAULT_VALUE;
            ViewVisibilityKt.show(this.view.getIMGView());
            this.view.removeView(this.sticker);
            this.view.getImageView().setAlpha(1.0F);
            this.view.getTextStickerView().setAlpha(1.0F);
            // onLayoutReady runs last, after the child is removed and alpha is restored, so it
            // sees the restored state.
            this.view.onLayoutReady();
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int defaultValue = PhotoEditorView.DEFAULT_VALUE;
            ViewVisibilityKt.show(this.view.getIMGView());
            this.view.removeView(this.sticker);
            this.view.getImageView().setAlpha(1.0F);
            this.view.getTextStickerView().setAlpha(1.0F);
            // 0 is View.VISIBLE. Only non-zero modes reset visibility, so mode 0 keeps the image
            // view's current visibility.
            this.view.getImageView().setVisibility(0);
            this.view.onLayoutReady();
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
