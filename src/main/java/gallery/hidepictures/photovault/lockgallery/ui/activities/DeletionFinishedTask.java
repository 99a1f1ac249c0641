/*
 * Runnable that ends a delete in ViewPagerActivity: it refreshes the media list from the given
 * paths and tracks a private or public delete, chosen by the activity's isPrivate flag.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import analytics.AnalyticsConstants;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class DeletionFinishedTask implements Runnable {
   public final ViewPagerActivity activity;
   public final ArrayList paths;
   public final boolean success;

   public DeletionFinishedTask(boolean success, ViewPagerActivity activity, ArrayList paths) {
      this.success = success;
      this.activity = activity;
      this.paths = paths;
   }

   public final void run() {
      boolean success = this.success;
      ViewPagerActivity activity = this.activity;
      // Only when the flag is false is the progress dialog filled to 1 of 1, closed, and a
      // follow-up coroutine started in the lifecycle scope; when it is true the dialog is left as
      // it is.
      if (!success) {
         int index = ViewPagerActivity.defaultIndex;
         ProgressDialog dialog = activity.progressDialog;
         if (dialog != null) {
            dialog.updateProgress(1, 1);
         }

         ProgressDialog currentDialog = activity.progressDialog;
         if (currentDialog != null) {
            currentDialog.dismissSafely();
         }

         launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                 new gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActivityHandleDeletionClosure2x1x1(activity, null), 3);
      }

      // This refresh and the tracking below run for both flag values.
      ViewPagerActivity.handleGotMedia(activity, this.paths, false, 12);
      if (activity.isPrivate) {
         AnalyticsConstants.trackPrivateDelete();
      } else {
         AnalyticsConstants.trackPublicDelete();
      }

   }
}
