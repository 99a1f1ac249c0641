/*
 * Forwards system UI visibility changes of a PhotoVideoActivity to its current media fragment as a
 * fullscreen flag.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.screens.fragments.BaseMediaFragment;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
   public final PhotoVideoActivity activity;

   public FullscreenVisibilityListener(PhotoVideoActivity activity) {
      this.activity = activity;
   }

   public final void onSystemUiVisibilityChange(int visibility) {
      PhotoVideoActivity activity = this.activity;
      int mode = PhotoVideoActivity.DEFAULT_MODE;
      boolean fullscreen;
      // Bit 4 is View.SYSTEM_UI_FLAG_FULLSCREEN, so visibility 6 gives true and 2 gives false.
      if ((visibility & 4) != 0) {
         fullscreen = true;
      } else {
         fullscreen = false;
      }

      BaseMediaFragment fragment = activity.getCurrentFragment();
      // With no current fragment, the change is dropped.
      if (fragment != null) {
         fragment.onPlaybackStateChanged(fullscreen);
      }

   }
}
