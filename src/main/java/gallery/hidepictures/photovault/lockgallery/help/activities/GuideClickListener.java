/*
 * Click listener with two behaviors, chosen by constructor. Mode 0, built from the permission
 * guide activity, clears the first-install flag and posts a PermissionGuideEvent. Mode 1 resets
 * the private reminder state. It marks reset_private, stores the click time as first_open_time and
 * clears has_set_private_reminder. It then logs the configured reminder time and cancels and
 * reschedules the private reminder.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

import android.view.View;

import app.deferred.MediaDatabase;
import app.events.AppPreferences;
import app.guide.PermissionGuideEvent;
import logging.Logger2;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.zl.notification.ReminderScheduler;

public final class GuideClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * The activity argument is not stored; it only selects mode 0.
     */
    public GuideClickListener(GuideOpenPermissionActivity activity) {
        this.mode = 0;
    }

    public GuideClickListener() {
        this.mode = 1;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                App.isFirstInstall = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(new PermissionGuideEvent());
                break;
            default:
                App app = App.instance;
                AppPreferences appPrefs = MediaDatabase.getInstance(App.Companion.getAppContext());
                // Each preference is committed with its own apply, which updates the in-memory
                // preferences at once and writes to disk in the background.
                appPrefs.getPrefs().edit().putBoolean("reset_private", true).apply();
                long firstOpenTime = System.currentTimeMillis();
                appPrefs.getPrefs().edit().putLong("first_open_time", firstOpenTime).apply();
                appPrefs.getPrefs().edit().putBoolean("has_set_private_reminder", false).apply();
                // The stored reminder hour, minute and second are read only to build the debug log
                // line below.
                long hours = appPrefs.getPrivateHours();
                long minutes = appPrefs.getPrivateMinutes();
                long seconds = appPrefs.getPrivateSeconds();
                StringBuilder sb = new StringBuilder("robin, 194涂鸦: 设置的隐私显示时间 今天");
                sb.append(hours);
                sb.append("点，");
                sb.append(minutes);
                sb.append("分， ");
                sb.append(seconds);
                String str = "秒";
                sb.append(str);
                Logger2.logDebug(sb.toString());

                // Cancelled first so scheduling starts from no pending private reminder.
                ReminderScheduler.cancelPrivateReminder();
                ReminderScheduler.schedulePrivateReminder();
                break;
        }
    }
}
