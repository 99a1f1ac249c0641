package gallery.hidepictures.photovault.lockgallery.activities;

import gallery.hidepictures.photovault.lockgallery.App;

/**
 * Runnable whose only effect is clearing App.requirePinCode when it runs.
 */
public final class PrivateFolderResetTask implements Runnable {
   @Override
   public final void run() {
      App.requirePinCode = false;
   }
}
