/*
 * Handles a yes/no result for a ViewPagerActivity. On false it puts the activity back into
 * fullscreen; on true it hands the stored path, flag and point to a MainLayoutCallback run through
 * ErrorReporter.runOnUiThread. It returns Unit in both cases.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.graphics.Point;

import app.dispatch7.ActivityUtilsKt;
import app.settings.ErrorReporter;

import kotlin.Unit;

import functions.FilterPredicate;

public final class ConfirmPermissionHandler implements FilterPredicate {
   public final ViewPagerActivity activity;
   public final boolean flag;
   public final String path;
   public final Point point;

   public ConfirmPermissionHandler(ViewPagerActivity activity, String path, boolean flag, Point point) {
      this.activity = activity;
      this.path = path;
      this.flag = flag;
      this.point = point;
   }

   public final Object invoke(Object result) {
      // The result must be a non-null Boolean; null fails on unboxing and any other type fails the
      // cast.
      boolean granted = (Boolean) result;
      int index = ViewPagerActivity.defaultIndex;
      ViewPagerActivity activity = this.activity;
      Unit unit;
      if (!granted) {
         ActivityUtilsKt.enterFullscreen(activity);
         unit = Unit.INSTANCE;
      } else {
         ErrorReporter.runOnUiThread(new MainLayoutCallback(activity, this.path, this.flag, this.point));
         unit = Unit.INSTANCE;
      }

      return unit;
   }
}
