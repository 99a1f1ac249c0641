/*
 * Click listener whose action code picks the behavior: codes 0 and 1 return without effect, and
 * every other code resets the reminder state. The reset writes flags and times through the static
 * PinnedFolders and FileWriter helpers, logs the reminder hour, minute and second values read from
 * preferences, and then reschedules through NotificationHelper and a WorkManager cancellation.
 */
package com.bramerel.edit.collage.collage;

import androidx.work.WorkManager;

import android.view.View;

import app.callbacks.Strings;
import app.dispatch7.AppDatabases;
import app.settings.PinnedFolders;
import app.storage.FileWriter;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.text.SimpleDateFormat;

public final class ResetActionClickListener implements View.OnClickListener {
    public final int action;

    public ResetActionClickListener(int action) {
        this.action = action;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default: {
                App app = App.instance;
                PinnedFolders prefs = AppDatabases.getPreferences(App.AppUtils.getAppContext());
                // Both reminders get their reset flag set and their set or shown flag cleared, so
                // the reset covers the private and clean reminders alike.
                PinnedFolders.putBoolean("reset_private", true);
                // The current time in milliseconds is stored as first_open_time, while
                // show_clean_reminder_time is set to zero.
                FileWriter.putLong(System.currentTimeMillis(), "first_open_time");
                PinnedFolders.putBoolean("has_set_private_reminder", false);
                PinnedFolders.putBoolean("reset_clean", true);
                FileWriter.putLong(0L, "show_clean_reminder_time");
                PinnedFolders.putBoolean("has_shown_clean_reminder", false);
                // The three parts are read back with getLong2 and joined into one log line in
                // hour, minute, second order.
                long l2 = prefs.getLong2("private_h");
                long l3 = prefs.getLong2("private_m");
                long l4 = prefs.getLong2("private_s");
                LogUtils.log(Strings.concatWithLong(l2, "alex, 194涂鸦: 隐私会设置为：今天", "点，").append(l3).append("分， ").append(l4).append("秒").toString());
                // The clean reminder's hour, minute and second are logged the same way, reusing l3
                // and l4.
                long l5 = prefs.getLong2("clean_h");
                l3 = prefs.getLong2("clean_m");
                l4 = prefs.getLong2("clean_s");
                LogUtils.log(Strings.concatWithLong(l5, "alex, 194涂鸦: 清理会设置为：今天", "点，").append(l3).append("分， ").append(l4).append("秒").toString());
                long l6 = prefs.getLong2("private_h");
                l5 = prefs.getLong2("private_m");
                l3 = prefs.getLong2("private_s");
                LogUtils.log(Strings.concatWithLong(l6, "alex, 194涂鸦: 清理触发后，清理会设置为跟隐私一样的时间：今天", "点，").append(l5).append("分， ").append(l3).append("秒").toString());
                // As ResetDebugClickListener: the private reminder is cancelled (refresh) and
                // scheduled again (schedule), then the clean reminder is rescheduled (update).
                NotificationHelper.refresh();
                SimpleDateFormat sdf = NotificationHelper.dateFormat;
                NotificationHelper.schedule();
                // getInstance returns the app-wide WorkManager, so the cancel by tag below stops
                // matching work enqueued from anywhere in the app.
                WorkManager scheduler = WorkManager.getInstance(NotificationHelper.context);
                scheduler.getClass();
                // The pending clean reminder work (tag reminder_tag_CLEAN) is cancelled before
                // updateReminders(false), as ResetDebugClickListener does.
                scheduler.cancelAllWorkByTag("reminder_tag_CLEAN");
                NotificationHelper.update(false);
                break;
            }
        }
    }
}
