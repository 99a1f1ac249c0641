/*
 * Runnable that, when run, starts ShortcutPermissionGuideActivity from the stored activity. The
 * launch therefore happens whenever the scheduler runs it, not at construction.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class StartGuideRunnable implements Runnable {
   public final Activity activity;

   public StartGuideRunnable(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Intent intent = new Intent((Context)this.activity, ShortcutPermissionGuideActivity.class);
      this.activity.startActivity(intent);
   }
}
