/*
 * Deletes the files of a DeleteOperation one by one in doInBackground and reports back on the main
 * thread. Progress updates and closing of the dialog are posted with runOnUiThread, while the
 * outcome callbacks are posted through App's runOnMainThread. The DeleteOperation holds the state
 * shared by all of these.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.app.Activity;

import app.dispatch2.CallbackTask;
import app.dispatch2.ViewTask;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.io.File;

public final class DeleteFilesTask extends ThreadUtils.Task {
   public final DeleteOperation state;

   public DeleteFilesTask(DeleteOperation state) {
      super();
      this.state = state;
   }

   @Override
   public Object doInBackground() {
      DeleteOperation operation = this.state;
      Activity activity = operation.activity;
      // true while no file of a non-empty list has been deleted
      boolean allFailed = false;
      // An empty list opens no dialog and deletes nothing.
      if (!operation.paths.isEmpty()) {
         // Before the first delete: opens the progress dialog at 0 of the list size (CallbackTask's
         // default kind moves it on, ViewTask's default kind dismisses it).
         activity.runOnUiThread(() -> {
            operation.dialog = new ProgressDialog2(activity);
            operation.dialog.updateProgress(0, operation.paths.size());
         });
         allFailed = true;
         for (String path : operation.paths) {
            File file = new File(path);
            // FileDeleter.deleteFile also counts a file that is already gone as deleted.
            if (FileDeleter.deleteFile(App.AppUtils.getAppContext(), file)) {
               operation.deletedCount++;
               // Posted with runOnUiThread after the task that creates the dialog, so on the UI
               // thread it runs after the dialog exists.
               activity.runOnUiThread(new CallbackTask(this, 8));
               allFailed = false;
               continue;
            }

            // With stopOnFailure set, the first failure records its path, posts onFailure and
            // returns at once, so the closing ViewTask is not posted. Otherwise the failed file is
            // skipped and the loop goes on.
            if (operation.stopOnFailure) {
               operation.failedPath = path;
               App.AppUtils.getInstance().runOnMainThread(new OnFailureRunnable(this));
               return null;
            }
         }
      }

      if (allFailed) {
         App.AppUtils.getInstance().runOnMainThread(new OnSuccessRunnable(this));
      } else {
         App.AppUtils.getInstance().runOnMainThread(new OnPartialSuccessRunnable(this));
      }

      // Posted after the outcome callback has been requested.
      activity.runOnUiThread(new ViewTask(this, 10));
      return null;
   }

   @Override
   public void onPostExecute(Object result) {
   }
}
