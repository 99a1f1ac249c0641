/*
 * Callback that builds a new OrientationTracker for the stored PlayerActivity on each invoke; the
 * result is not kept, so two calls give two trackers.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;
import of.Callback;

import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.OrientationTracker;

public final class PlayerHelperFactory implements Callback {
   public final PlayerActivity player;

   public PlayerHelperFactory(PlayerActivity player) {
      this.player = player;
   }

   public final Object invoke() {
      int zero = PlayerActivity.DEFAULT_FLAG;
      return new OrientationTracker(this.player);
   }
}
