package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.LongValueCallback;

import math.MathUtils;

public final class RangeCallbackTask implements Runnable {
   public final LongValueCallback callback;
   public final long end;
   public final long start;

   public RangeCallbackTask(LongValueCallback callback, long start, long end) {
      this.callback = callback;
      this.start = start;
      this.end = end;
   }

   public final void run() {
      int flag = SimpleActivity.DEFAULT_FLAG;
      // The callback gets the result of coerceAtLeast(start, end), not start itself.
      Long result = MathUtils.coerceAtLeast(this.start, this.end);
      this.callback.invoke(result);
   }
}
