/*
 * Remove-ads callback for the instructions screen. Confirmation does nothing. Failure tears down
 * the splash full-screen ad and clears the banner ad views for the activity.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import app.util2.JunkScanner;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;
import gallery.hidepictures.photovault.lockgallery.media.utils.BannerConfig;
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager;

public final class SplashAdLoadListener implements RemoveAdsManager.RemoveAdsCallback {
   public final InstructionsActivity activity;

   public SplashAdLoadListener(InstructionsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPurchaseConfirmed() {
   }

   @Override
   public final void onPurchaseFailed() {
      InstructionsActivity instructionsActivity = this.activity;

      // Errors from either teardown call are caught, so they do not propagate. They are passed to
      // JunkScanner.logException and printed; the banner cleanup is skipped if destroying the
      // splash ad throws.
      try {
         SplashFullAdHelper.INSTANCE.destroyAd(instructionsActivity);
         BannerConfig.clearAdViews(instructionsActivity);
      } catch (Exception e) {
         JunkScanner.getInstance().getClass();
         JunkScanner.logException(e);
         e.printStackTrace();
      }

   }
}
