/*
 * Wraps the call to onPartialSuccess on a DeleteFilesTask's Callback so it can be posted to the
 * main thread.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

public final class OnPartialSuccessRunnable implements Runnable {
   public final DeleteFilesTask task;

   public OnPartialSuccessRunnable(DeleteFilesTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      this.task.state.callback.onPartialSuccess();
   }
}
