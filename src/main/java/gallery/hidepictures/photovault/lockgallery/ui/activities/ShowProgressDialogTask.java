/*
 * Runnable that creates a progress dialog, stores it in the activity's progressDialog field in
 * place of any earlier one, and starts it at 0 of 1; later tasks fill it to 1 of 1 and close it.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class ShowProgressDialogTask implements Runnable {
   public final ViewPagerActivity activity;

   public ShowProgressDialogTask(ViewPagerActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      int index = ViewPagerActivity.defaultIndex;
      BaseSimpleActivity activity = this.activity;
      ProgressDialog dialog = new ProgressDialog(activity);
      activity.progressDialog = dialog;
      dialog.updateProgress(0, 1);
   }
}
