package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.LongValueCallback;

public final class LongCallbackTask implements Runnable {
   public final LongValueCallback callback;
   public final long value;

   public LongCallbackTask(LongValueCallback callback, long value) {
      this.callback = callback;
      this.value = value;
   }

   /**
    * Passes the stored long, boxed as a Long, to the callback.
    */
   public final void run() {
      int flag = SimpleActivity.DEFAULT_FLAG;
      Long boxed = this.value;
      this.callback.invoke(boxed);
   }
}
