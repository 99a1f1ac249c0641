/*
 * Global-layout listener bound to a NewEmailFragment whose callback does nothing, so registering
 * it has no effect beyond the stored reference.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.view.ViewTreeObserver;

public final class NewEmailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final NewEmailFragment fragment;

   public NewEmailLayoutListener(NewEmailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onGlobalLayout() {
      // Nothing to do on layout changes.
   }
}
