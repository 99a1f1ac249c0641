/*
 * Wraps the call to onFailure on a DeleteFilesTask's Callback so it can be posted to the main
 * thread.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

public final class OnFailureRunnable implements Runnable {
   public final DeleteFilesTask task;

   public OnFailureRunnable(DeleteFilesTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      this.task.state.callback.onFailure();
   }
}
