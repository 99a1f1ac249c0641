/*
 * Runnable that passes a stored long, boxed as a Long, to a one-argument callback, so the call can
 * be posted to another thread; for a value of 42 the callback receives Long 42.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import kotlin.jvm.functions.Function1;

public final class LongCallbackTask implements Runnable {
   public final Function1 callback;
   public final long value;

   public LongCallbackTask(Function1 callback, long value) {
      this.callback = callback;
      this.value = value;
   }

   public final void run() {
      int flag = SimpleActivity.DEFAULT_FLAG;
      Long boxed = this.value;
      this.callback.invoke(boxed);
   }
}
