/*
 * Debug button that resets reminder state and reschedules both reminders. It marks the private and
 * clean reminders for reset, restarts the first-open time at now, clears the set and shown flags,
 * logs the private and clean times, then cancels and reschedules the private and clean reminder
 * work. The preference writes come before the scheduling calls, and apply updates the in-memory
 * prefs at once, so later reads in this process see the reset state.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.callbacks.Analytics;
import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig;
import gallery.hidepictures.photovault.lockgallery.zl.notification.ReminderScheduler;
import logging.Logger2;
import androidx.work.WorkManager;

public final class ResetDebugClickListener implements View.OnClickListener {
    public ResetDebugClickListener() {
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppConfig config = MediaDatabase.getInstance(App.AppUtils.getClassApp());
        // Each write uses its own editor and apply, and the writes are saved asynchronously in the
        // order issued.
        config.getPrefs().edit().putBoolean("reset_private", true).apply();

        long currentTimeMillis = System.currentTimeMillis();
        config.getPrefs().edit().putLong("first_open_time", currentTimeMillis).apply();


        config.getPrefs().edit().putBoolean("has_set_private_reminder", false).apply();

        config.getPrefs().edit().putBoolean("reset_clean", true).apply();
        // A time of 0 is written together with the hasShownCleanReminder flag being cleared.
        config.getPrefs().edit().putLong("show_clean_reminder_time", 0L).apply();
        config.setHasShownCleanReminder(false);

        long n = config.getPrivateHours();
        long o = config.getPrivateMinutes();
        long p = config.getPrivateSeconds();
        Logger2.logDebug(Analytics.buildLine(n, "robin, 194涂鸦: 隐私会设置为：今天", "点，").append(o).append("分， ").append(p).append("秒").toString());

        // The clean time parts are stored under separate keys, and a missing key reads as 0;
        // "clean_m" is the key the debug text field writes.
        long i2 = config.getPrefs().getLong("clean_h", 0L);
        long j2 = config.getPrefs().getLong("clean_m", 0L);
        long k2 = config.getPrefs().getLong("clean_s", 0L);
        Logger2.logDebug(Analytics.buildLine(i2, "robin, 194涂鸦: 清理会设置为：今天", "点，").append(j2).append("分， ").append(k2).append("秒").toString());

        // Re-reads the same private hour, minute and second as the first log line.
        long n2 = config.getPrivateHours();
        long o2 = config.getPrivateMinutes();
        long p2 = config.getPrivateSeconds();
        Logger2.logDebug(Analytics.buildLine(n2, "robin, 194涂鸦: 清理触发后，清理会设置为跟隐私一样的时间：今天", "点，").append(o2).append("分， ").append(p2).append("秒").toString());


        // The private reminder is also cancelled before it is scheduled again.
        ReminderScheduler.cancelPrivateReminder();
        ReminderScheduler.schedulePrivateReminder();
        // cancel pending clean reminder work before rescheduling it
        // The cancel is queued on the WorkManager task executor and may run after
        // scheduleCleanReminder is called.
        WorkManager.getInstance(ReminderScheduler.INSTANCE.getContext()).cancelAllWorkByTag("reminder_tag_CLEAN");
        ReminderScheduler.scheduleCleanReminder(false);
    }
}
