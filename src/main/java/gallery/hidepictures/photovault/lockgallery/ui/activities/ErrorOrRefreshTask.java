/*
 * Runnable for a ViewPagerActivity with two jobs chosen by mode. Mode 0 closes the progress dialog
 * and shows a toast; any other mode attaches the activity as host of the LockFilesManager.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import app.util5.ContextKt;

import kotlin.Lazy;

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class ErrorOrRefreshTask implements Runnable {
   public final ViewPagerActivity activity;
   public final int mode;

   public ErrorOrRefreshTask(ViewPagerActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public final void run() {
      ViewPagerActivity activity = this.activity;
      switch (this.mode) {
         case 0: {
            int index = ViewPagerActivity.defaultIndex;
            ProgressDialog dialog = activity.progressDialog;
            if (dialog != null) {
               // A null dialog, when none was ever shown, is skipped.
               dialog.dismissSafely();
            }

            ContextKt.showToastWithDefaults(activity, 2131886450, 0, false, false);
            return;
         }
         default: {
            int index = ViewPagerActivity.defaultIndex;
            ((LockFilesManager) ((Lazy) activity.backupLazy).getValue()).getClass();
            LockFilesManager.Companion.attachHost(activity);
            return;
         }
      }

   }
}
