/*
 * Click listener that turns a click into a back press on its ViewPagerActivity.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.view.View;

public final class BackButtonClickListener implements View.OnClickListener {
   public final ViewPagerActivity activity;

   public BackButtonClickListener(ViewPagerActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      int index = ViewPagerActivity.defaultIndex;
      ViewPagerActivity activity = this.activity;
      // The click is recorded first, while the activity is still running, and only then handled as
      // a back press.
      activity.trackBackClick();
      activity.onBackPressed();
   }
}
