package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;
/**
 * Mode 0 needs a DisplayPermissionGuideActivity and finishes it unless it is already closing.
 * Other modes did a PlayerActivity's mute toast, which exists nowhere; they now do nothing.
 */
public final class FinishOrStopTask implements Runnable {
   public final SimpleActivity target;
   public final int mode;

   public FinishOrStopTask(SimpleActivity target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      SimpleActivity target = this.target;
      switch (this.mode) {
         case 0: {
            int flag = DisplayPermissionGuideActivity.DEFAULT_FLAG;
            DisplayPermissionGuideActivity activity = (DisplayPermissionGuideActivity) target;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               activity.finish();
            }
            return;
         }
         default: {
            int flag = PlayerActivity.DEFAULT_FLAG;
            // The player's mute toast (showMuteToast) exists nowhere; nothing posts this mode.
            return;
         }
      }

   }
}
