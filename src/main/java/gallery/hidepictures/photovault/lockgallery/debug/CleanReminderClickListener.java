/*
 * Handles debug clicks for the clean reminder: kind 0 shows reminders at once, while any other
 * kind resets the stored clean-reminder state, cancels the work queued under the clean reminder
 * tag and refreshes notifications.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.dispatch7.AppDatabases;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper;
import gallery.hidepictures.photovault.lockgallery.notification.ReminderNotifier;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import app.settings.PinnedFolders;
import storage.KeyValueStore;

public final class CleanReminderClickListener implements View.OnClickListener {
    /**
     * Set once at construction; only 0 is told apart, and every other value takes the reset path.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReminderNotifier.INSTANCE.showReminders();
                return;
            default:
                App app = App.instance;
                PinnedFolders prefs = AppDatabases.getPreferences(App.AppUtils.getAppContext());
                // Flags a reset, zeroes the stored last-shown time and clears the shown flag, so
                // the clean reminder counts as not yet shown.
                PinnedFolders.putBoolean("reset_clean", true);
                KeyValueStore.put(0L, "show_clean_reminder_time");
                PinnedFolders.putBoolean("has_shown_clean_reminder", false);

                // The stored hour, minute and second are read only to be logged.
                long hours = prefs.getLong("clean_h");
                long minutes = prefs.getLong("clean_m");
                long s = prefs.getLong("clean_s");

                LogUtils.log("kim, 194涂鸦: 设置的clean显示时间 今天" + hours + "点，" + minutes + "分， " + s + "秒");

                // The shrunk WorkManagerImpl / CancelWorkRunnable pair is WorkManager's cancel by tag.
                androidx.work.WorkManager.getInstance(NotificationHelper.context).cancelAllWorkByTag("reminder_tag_CLEAN");
                NotificationHelper.update(false);
        }
    }

    public CleanReminderClickListener(int kind) {
        this.kind = kind;
    }
}
