/*
 * Runnable that calls the player's showPlayModeGuide with the stored flag and the index plus one,
 * so a zero-based index of 0 is passed as 1.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;
public final class PlayerPageChangeTask implements Runnable {
   public final boolean flag;
   public final PlayerActivity player;
   public final int index;

   public PlayerPageChangeTask(PlayerActivity player, boolean flag, int index) {
      this.player = player;
      this.flag = flag;
      this.index = index;
   }

   public final void run() {
      int zero = PlayerActivity.DEFAULT_FLAG;
      this.player.showPlayModeGuide(this.index + 1, this.flag);
   }
}
