/*
 * Fades the instructions header as the app bar collapses. The scrolled distance is divided by the
 * collapsible range, which is the app bar height minus the toolbar height. One minus that ratio
 * becomes the container's alpha.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarScrollListener implements AppBarLayout.OnOffsetChangedListener {
   public final InstructionsActivity activity;

   public AppBarScrollListener(InstructionsActivity activity) {
      this.activity = activity;
   }

   // fades the header out as the app bar collapses
   @Override
   public final void onOffsetChanged(AppBarLayout layout, int offset) {
      int fromSettings = InstructionsActivity.FROM_SETTINGS;
      int range = layout.getHeight();
      InstructionsActivity activity = this.activity;
      range -= activity.getBinding().toolbar.getHeight();
      offset = Math.abs(offset);
      float alpha = (float)1;
      float distance = (float)offset;
      offset = range;
      // With a 600px bar and a 150px toolbar the range is 450, so an offset of -225 gives alpha 1
      // - 225/450 = 0.5.
      alpha -= distance / (float)offset;
      activity.getBinding().relativeContainer.setAlpha(alpha);
   }
}
