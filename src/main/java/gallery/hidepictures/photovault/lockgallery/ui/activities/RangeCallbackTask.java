/*
 * Runnable that hands a callback the Long returned by MathUtils.coerceAtLeast for start and end.
 * The value is computed when the task runs, so the call can be posted to another thread.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import kotlin.jvm.functions.Function1;

import math.MathUtils;

public final class RangeCallbackTask implements Runnable {
   public final Function1 callback;
   public final long end;
   public final long start;

   public RangeCallbackTask(Function1 callback, long start, long end) {
      this.callback = callback;
      this.start = start;
      this.end = end;
   }

   public final void run() {
      int flag = SimpleActivity.DEFAULT_FLAG;
      Long result = MathUtils.coerceAtLeast(this.start, this.end);
      this.callback.invoke(result);
   }
}
