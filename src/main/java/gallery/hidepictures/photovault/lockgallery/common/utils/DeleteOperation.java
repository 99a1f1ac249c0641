/*
 * Holds the state of one delete run. The caller supplies the activity, the paths and the Callback,
 * while DeleteFilesTask fills in the progress dialog, the deleted count and any failed path.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.app.Activity;

import app.events.Analytics;

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;

import java.util.List;

public final class DeleteOperation {

   public final Activity activity;
   public final DeleteOperation.Callback callback;
   public ProgressDialog2 dialog;
   /**
    * Incremented by the task once for each deleted path.
    */
   public int deletedCount;
   /**
    * False unless the caller sets it; when true, the task stops at the first file it cannot
    * delete.
    */
   public boolean stopOnFailure;
   /**
    * Set only when the task stops on a failure.
    */
   public String failedPath;
   public Analytics progressDialog;
   public final List<String> paths;

   public DeleteOperation(Activity activity, List<String> paths, DeleteOperation.Callback callback) {
      this.callback = callback;
      this.paths = paths;
      this.activity = activity;
      this.dialog = null;
   }

   public interface Callback {
      void onFailure();

      void onPartialSuccess();

      void onSuccess();
   }

}
