/*
 * Runnable that does one of two UI jobs chosen by mode, with value typed to match. Mode 0 finishes
 * a delete in a ViewPagerActivity: it fills and closes the progress dialog, starts a follow-up
 * coroutine, refreshes the media list from the given paths and tracks the delete. Any other mode
 * puts a bitmap into a WelcomeActivity's background.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import analytics.AnalyticsConstants;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActivityDeleteConfirmedClosure1x1x3x2x1x1;

public final class DeleteOrShowBitmapTask implements Runnable {
   public final BaseStorageAccessActivity target;
   public final int mode;
   public final Object value;

   public DeleteOrShowBitmapTask(BaseStorageAccessActivity target, Object value, int mode) {
      this.mode = mode;
      this.target = target;
      this.value = value;
   }

   public final void run() {
      Object value = this.value;
      BaseStorageAccessActivity target = this.target;
      switch (this.mode) {
         case 0: {
            int index = ViewPagerActivity.defaultIndex;
            // Mode 0 needs target to be a ViewPagerActivity and value an ArrayList; otherwise the
            // casts throw ClassCastException.
            ViewPagerActivity activity = (ViewPagerActivity) target;
            ProgressDialog dialog = activity.progressDialog;
            if (dialog != null) {
               // Progress is set to 1 of 1, so the dialog shows as full before dismissSafely
               // closes it.
               dialog.updateProgress(1, 1);
            }

            ProgressDialog currentDialog = activity.progressDialog;
            if (currentDialog != null) {
               currentDialog.dismissSafely();
            }

            // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                    new ViewPagerActivityDeleteConfirmedClosure1x1x3x2x1x1(activity), 3);
            ViewPagerActivity.handleGotMedia(activity, (ArrayList) value, false, 28);
            if (activity.isPrivate) {
               AnalyticsConstants.trackPrivateDelete();
            } else {
               AnalyticsConstants.trackPublicDelete();
            }
            return;
         }
         default: {
            int flag = WelcomeActivity.INITIAL_FLAG;
            WelcomeActivity activity = (WelcomeActivity) target;
            // A finishing or destroyed activity is skipped, so no view of a dead screen is
            // changed.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               activity.getBinding().imageBackground.setImageBitmap((Bitmap) value);
            }
            return;
         }
      }

   }
}
