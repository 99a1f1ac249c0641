/*
 * Runnable that closes the ViewPagerActivity's progress dialog, when one exists, and then shows a
 * toast; it matches mode 0 of ErrorOrRefreshTask and is run by TrashResultHandler on failure.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import app.util5.ContextKt;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class ShowErrorTask implements Runnable {
   public final ViewPagerActivity activity;

   public ShowErrorTask(ViewPagerActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      int index = ViewPagerActivity.defaultIndex;
      ViewPagerActivity activity = this.activity;
      ProgressDialog dialog = activity.progressDialog;
      if (dialog != null) {
         dialog.dismissSafely();
      }

      ContextKt.showToastWithDefaults(activity, 2131886450, 0, false, false);
   }
}
