/*
 * Handles the outcome of a splash full-screen ad show for one activity and then forwards it to the
 * wrapped result callback. On success it records the current time as the helper's last show time.
 * When an activity is present, that time is also stored under "last_show_splash_full_ad_time", and
 * the helper's loaded-at time is reset to 0. Both outcomes are logged with the
 * adLog_SplashFullAdHelper tag.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import java.util.Arrays;

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import app.dispatch7.AppDatabases;
import storage.FileWriter;

public final class SplashAdController {
   public final SplashFullAdHelper helper;
   public final androidx.fragment.app.FragmentActivity activity;
   public final AdShowResultWrapper callback;

   public SplashAdController(SplashFullAdHelper summary, androidx.fragment.app.FragmentActivity activity, AdShowResultWrapper callback) {
      this.helper = summary;
      this.activity = activity;
      this.callback = callback;
   }

   public final void onResult(boolean success) {
      SplashFullAdHelper adHelper = this.helper;
      androidx.fragment.app.FragmentActivity fragmentActivity = this.activity;
      if (success) {
         long nowMillis = System.currentTimeMillis();
         adHelper.setLastShowTime(nowMillis);
         // With a null activity, the time still reaches the helper but is not written to storage.
         if (fragmentActivity != null) {
            AppDatabases.getPreferences(fragmentActivity);
            FileWriter.putLong(nowMillis, "last_show_splash_full_ad_time");
         }

         adHelper.setLoadedAt((long) 0);
         LogUtils.log(fragmentActivity, String.format("AdLog %s, showAdSuccess", Arrays.copyOf(new Object[]{"adLog_SplashFullAdHelper"}, 1)));
      } else {
         LogUtils.log(fragmentActivity, String.format("AdLog %s, showAdFailed", Arrays.copyOf(new Object[]{"adLog_SplashFullAdHelper"}, 1)));
      }

      // The callback runs last on both outcomes, after the timestamps have been written.
      this.callback.onResult(success);
   }
}
