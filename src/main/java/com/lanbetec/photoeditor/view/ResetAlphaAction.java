/*
 * Acts as a no-argument callback that hides the editor's IMG view and makes its image and text
 * sticker views fully transparent. It returns Unit, as Function0 needs a value.
 */
package com.lanbetec.photoeditor.view;

import ui.helpers.ViewVisibilityKt;

public final class ResetAlphaAction implements kotlin.jvm.functions.Function0 {

   public final int mode;
   public final PhotoEditorView view;


   public ResetAlphaAction(PhotoEditorView view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      // Both branches take the same steps, so the mode value does not change the outcome.
      switch(this.mode) {
         case 0: {
            int defaultValue = PhotoEditorView.DEFAULT_VALUE;
            ViewVisibilityKt.makeInvisible(this.view.getIMGView());
            // Alpha 0 keeps these views in the layout while hiding them. Setting alpha back to 1
            // undoes it.
            this.view.getImageView().setAlpha(0.0F);
            this.view.getTextStickerView().setAlpha(0.0F);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int defaultValue = PhotoEditorView.DEFAULT_VALUE;
            ViewVisibilityKt.makeInvisible(this.view.getIMGView());
            this.view.getImageView().setAlpha(0.0F);
            this.view.getTextStickerView().setAlpha(0.0F);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
