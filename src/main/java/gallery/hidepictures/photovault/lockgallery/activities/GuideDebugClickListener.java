/*
 * Click listener with two behaviours, fixed by which constructor built it. The activity-taking
 * constructor sets mode 0, which clears App.isFirstInstall and posts a PermissionGuideEvent on the
 * default EventBus. The no-argument constructor sets mode 1, which shows reminders through
 * ReminderNotifier.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.guide.PermissionGuideEvent;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.debug.DebugActivity;
import gallery.hidepictures.photovault.lockgallery.notification.ReminderNotifier;

public final class GuideDebugClickListener implements View.OnClickListener {
   public final int mode;

   public GuideDebugClickListener() {
      this.mode = 1;
   }

   /**
    * The activity argument only selects mode 0 and is not kept.
    */
   public GuideDebugClickListener(GuideOpenPermissionActivity guideOpenPermissionActivity) {
      this.mode = 0;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
          case 0: {
              int i = GuideOpenPermissionActivity.resultCode;
              // The first-install flag is cleared before the permission guide event is posted (as in
              // GuideClickListener), so subscribers already see it cleared.
              App.isFirstInstall = false;
              EventBus.getDefault().post(new PermissionGuideEvent());
              break;
          }
          default: {
              int i2 = DebugActivity.DEFAULT_INDEX;
              // Mode 1 ignores the clicked view and triggers the reminders directly.
              ReminderNotifier.INSTANCE.showReminders();
              break;
          }
      }
   }
}
