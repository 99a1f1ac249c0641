/*
 * Global-layout listener holding a SetSecurityQuestionFragment; its onGlobalLayout is empty, so
 * each layout pass it observes changes nothing.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.view.ViewTreeObserver;

public final class SetSecurityQuestionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final SetSecurityQuestionFragment fragment;

   public SetSecurityQuestionLayoutListener(SetSecurityQuestionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onGlobalLayout() {
      // Nothing to do on layout changes.
   }
}
