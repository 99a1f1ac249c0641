/*
 * Schedules one-shot reminders for later delivery. Privacy and cleaning reminders are queued in
 * WorkManager as delayed ReminderWorker jobs carrying the target time and a reminder_type, while
 * the new-user reminder is set as an AlarmManager broadcast to Receiver. Each scheduler builds a
 * target Calendar in the default time zone and derives the delay from the current time. It returns
 * early when that delay is not positive, and it records a preference afterwards so later calls can
 * skip or back off. All calls share one application context, settings object, alarm service and
 * log formatter.
 */
package gallery.hidepictures.photovault.lockgallery.zl.notification

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.callbacks.CallbackDispatcher
import config.putLongPref
import extensions.ContextExtensions
import config.RemoteConfig
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.media.helpers2.CacheDirHolder
import gallery.hidepictures.photovault.lockgallery.zl.receivers.Receiver
import gallery.hidepictures.photovault.lockgallery.zl.utils.ReminderWorker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import logging.Logger2

/**
 * Lint checks are suppressed because the object keeps a Context in a field and builds a
 * SimpleDateFormat without a locale.
 */
@SuppressLint("StaticFieldLeak", "SimpleDateFormat")
object ReminderScheduler {

    val context: Context = App.getAppContext()

    val settings: AppConfig = ContextExtensions.getConfig(context)

    /**
     * Null when the service cannot be cast, and every alarm call below goes through ?., so alarm
     * scheduling and cancelling then silently do nothing.
     */
    val alarmManager: AlarmManager? =
        context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    /**
     * Used only for log messages; the scheduling methods set its time zone to the current default
     * before formatting.
     */
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Schedules the privacy reminder at most once. It skips when the flag is already set or the
     * cache directory holds any .enc file. Otherwise the target is the stored private
     * hour/minute/second today when reset_private is on, or tomorrow at 20:30. The flag is written
     * only after enqueueing, so an early return for a past target leaves it unset and a later call
     * can try again.
     */
    @JvmStatic
    fun schedulePrivateReminder() {

        // ⭐ 只弹一次
        if (settings.prefs.getBoolean("has_set_private_reminder", false)) {
            return
        }

        // ⭐ 条件1：目录中已有匹配的文件时不提醒
        val cacheDir = CacheDirHolder.cacheDir

        if (cacheDir.exists()) {
            // If list returns null, the path is treated like an empty directory and the reminder
            // is still scheduled.
            val files = cacheDir.list { _, name ->
                name.endsWith(".enc")
            }

            if (files != null && files.isNotEmpty()) {
                return
            }
        }

        val timeZoneId = TimeZone.getDefault().id
        dateFormat.timeZone = TimeZone.getTimeZone(timeZoneId)
        Logger2.log("设置私密提醒 time首次打开时间= " + dateFormat.format(settings.prefs.getLong("first_open_time", 0)))

        // Both calendars start at the current instant, and only notifyTime is then moved to the
        // target.
        val now = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
        val notifyTime =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))

        // The target stays on today, so a stored time that has already passed gives a negative
        // delay: stored 09:00:00 with now at 10:15 gives about -75 minutes, and the method returns
        // at the delay check.
        if (settings.prefs.getBoolean("reset_private", false)) {

            notifyTime.set(
                Calendar.HOUR_OF_DAY,
                settings.privateHours.toInt()
            )
            notifyTime.set(
                Calendar.MINUTE,
                settings.privateMinutes.toInt()
            )
            notifyTime.set(
                Calendar.SECOND,
                settings.privateSeconds.toInt()
            )
            notifyTime.set(Calendar.MILLISECOND, 0)

        } else {

            // The day is added before the clock fields are set, so the target always lies in the
            // future: at 23:50 on the 5th it becomes 20:30 on the 6th, a delay of 20h40m.
            notifyTime.add(Calendar.DAY_OF_MONTH, 1)

            notifyTime.set(Calendar.HOUR_OF_DAY, 20)
            notifyTime.set(Calendar.MINUTE, 30)
            notifyTime.set(Calendar.SECOND, 0)
            notifyTime.set(Calendar.MILLISECOND, 0)
        }

        val delayMillis =
            notifyTime.timeInMillis - now.timeInMillis

        if (delayMillis <= 0) return

        Logger2.log(
            "设置私密提醒 time= ${dateFormat.format(notifyTime.timeInMillis)}" +
                    "距离提醒的时间${formatDuration(delayMillis)}"
        )

        val executeAtMillis = notifyTime.timeInMillis

        // ⭐ 输入数据
        val inputData = workDataOf(
            "executeAtMillis" to executeAtMillis,
            "reminder_type" to "PRIVACY"
        )

        // The reminder_tag_PRIVACY tag is what cancelPrivateReminder uses to remove this job.
        val request =
            OneTimeWorkRequestBuilder<ReminderWorker>()
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .addTag("reminder_tag_PRIVACY")
                .build()

        WorkManager.getInstance(context)
            .enqueue(request)

        settings.prefs
            .edit()
            .putBoolean("has_set_private_reminder", true)
            .apply()
    }


    /**
     * Schedules the cleaning reminder unless the time stored in show_clean_reminder_time is still
     * in the future. With reset_clean, the target is today at either the private time or the
     * clean_h/clean_m/clean_s preferences. Otherwise it is 20:30 today or tomorrow on the first
     * run, and 20:30 seven days ahead once has_shown_clean_reminder is set. On success the target
     * is stored, so later calls back off until it passes.
     */
    @JvmStatic
    fun scheduleCleanReminder(shouldResetByPrivateTime: Boolean) {

        val currentTime = System.currentTimeMillis()
        // The stored value defaults to 0, so a first call is never stopped here.
        if(currentTime < settings.prefs.getLong("show_clean_reminder_time", 0)) {
            return
        }
        val timeZoneId = TimeZone.getDefault().id
        dateFormat.timeZone = TimeZone.getTimeZone(timeZoneId)
        Logger2.log("设置清理通知 上次通知清理时间 = " + dateFormat.format(settings.prefs.getLong("show_clean_reminder_time", 0)))

        val reminderTime =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))

        val today =
            reminderTime.get(Calendar.DAY_OF_MONTH)

        val todayHour =
            reminderTime.get(Calendar.HOUR_OF_DAY)

        val todayMin =
            reminderTime.get(Calendar.MINUTE)


        val hasReachPrivateTime = if(System.currentTimeMillis() >= settings.prefs.getLong("show_clean_reminder_time", 0)) "过了展示清理通知的时间" else "还没到展示通知的时间"
        Logger2.log("设置清理通知，现在是：" + today + "日" + todayHour +  "点" + todayMin + "分, " + hasReachPrivateTime)


        if (settings.prefs.getBoolean("reset_clean", false)) {

            if (shouldResetByPrivateTime) {

                reminderTime.set(
                    Calendar.HOUR_OF_DAY,
                    settings.privateHours.toInt()
                )
                reminderTime.set(
                    Calendar.MINUTE,
                    settings.privateMinutes.toInt()
                )
                reminderTime.set(
                    Calendar.SECOND,
                    settings.privateSeconds.toInt()
                )
                reminderTime.set(Calendar.MILLISECOND, 0)

            } else {

                // Missing keys give 0, so an absent remote time targets 00:00:00 today, which is
                // already past and ends at the delay check.
                val remoteHour = settings.prefs
                    .getLong("clean_h", 0).toInt()

                val remoteMinute = settings.prefs
                    .getLong("clean_m", 0).toInt()

                val remoteSecond = settings.prefs
                    .getLong("clean_s", 0).toInt()

                reminderTime.set(
                    Calendar.HOUR_OF_DAY,
                    remoteHour
                )
                reminderTime.set(
                    Calendar.MINUTE,
                    remoteMinute
                )
                reminderTime.set(
                    Calendar.SECOND,
                    remoteSecond
                )
                reminderTime.set(Calendar.MILLISECOND, 0)
            }

        } else {

            // 默认每周提醒一次
            if (!settings.prefs
                    .getBoolean("has_shown_clean_reminder", false)
            ) {
                // First run: if it is already past 20:30, the reminder moves to tomorrow; at 21:00
                // it becomes tomorrow 20:30, while at 19:00 it stays today, 1h30m away.
                val todayNow = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
                val today20_30 = Calendar.getInstance()
                today20_30.set(Calendar.HOUR_OF_DAY, 20)
                today20_30.set(Calendar.MINUTE, 30)
                today20_30.set(Calendar.SECOND, 0)
                today20_30.set(Calendar.MILLISECOND, 0)
                if (todayNow.after(today20_30)) {
                    reminderTime.add(Calendar.DAY_OF_MONTH, 1)
                }
            } else {
                // After the first cleaning reminder was shown, the next is a week out, e.g. Monday
                // 10:00 becomes next Monday 20:30.
                reminderTime.add(Calendar.DAY_OF_MONTH, 7)
            }

            reminderTime.set(Calendar.HOUR_OF_DAY, 20)
            reminderTime.set(Calendar.MINUTE, 30)
            reminderTime.set(Calendar.SECOND, 0)
            reminderTime.set(Calendar.MILLISECOND, 0)
        }

        val now =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))

        val delay =
            reminderTime.timeInMillis -
                    now.timeInMillis

        // A reset_clean target that has already passed today ends here with nothing enqueued or
        // stored, so a later call retries.
        if (delay <= 0) return

        val executeAtMillis = reminderTime.timeInMillis

        val inputData = workDataOf(
            "executeAtMillis" to executeAtMillis,
            "reminder_type" to "CLEAN"
        )

        // 查询已有任务（阻塞等待结果）
        val workInfos = WorkManager.getInstance(context).getWorkInfosByTag("").get()
        for (info in workInfos) {
            // 仅遍历，不做处理
        }

        val request =
            OneTimeWorkRequestBuilder<ReminderWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .addTag("reminder_tag_CLEAN")
                .addTag(executeAtMillis.toString())
                .build()

        WorkManager.getInstance(context)
            .enqueue(request)

        Logger2.log(
            "设置私密提醒 time= ${dateFormat.format(reminderTime.timeInMillis)}" +
                    "距离提醒的时间${formatDuration(delay)}"
        )


        // Storing the target makes the check at the top return early for every call until that
        // moment has passed.
        settings.putLongPref("show_clean_reminder_time", reminderTime.timeInMillis)




    }


    /**
     * Runs only if a privacy reminder was recorded. It cancels a broadcast alarm matching this
     * action and request code 1, then cancels all work tagged reminder_tag_PRIVACY.
     * has_set_private_reminder stays true, so schedulePrivateReminder keeps returning early
     * afterwards.
     */
    @JvmStatic
    fun cancelPrivateReminder() {
        if(!settings.prefs.getBoolean("has_set_private_reminder", false)) {
            return;
        }
        try {
            val intent = Intent(context, Receiver::class.java)
            intent.action = "gallery.hidepictures.photovault.lockgallery.zl.reminder.private"

            // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added there.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )

            if (pendingIntent != null) {
                alarmManager?.cancel(pendingIntent)
            }

        } catch (e: Exception) {
            // A failure while cancelling the alarm is only printed, and the WorkManager cancel
            // below still runs.
            e.printStackTrace()
        }

        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWorkByTag("reminder_tag_PRIVACY")

    }

    /**
     * Sets a one-time RTC_WAKEUP alarm three days ahead, at the hour and minute read from
     * RemoteConfig, unless has_shown_new_reminder is set. When a previous time is stored, the
     * alarm with the same action and request code 0 is cancelled first.
     */
    fun scheduleNewReminder(context: Context, action: String) {
        // 如果新提醒已经弹出过一次，则不再执行
        if (settings.prefs.getBoolean("has_shown_new_reminder", false)) return

        val lastTime = settings.prefs.getLong("show_new_reminder_time", 0L)
        if (lastTime != 0L) {
            try {
                val intent = Intent(this.context, Receiver::class.java)
                intent.action = action
                val pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    else
                        PendingIntent.FLAG_UPDATE_CURRENT)
                if (pendingIntent != null) alarmManager?.cancel(pendingIntent)
            } catch (e: Exception) { e.printStackTrace() }
        }

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 3)   // 3天后
        val hourText = RemoteConfig.getString("notify_time_hour", "")
        // An empty or non-numeric value makes parseInt throw, so the hour falls back to 11 and the
        // minute to 0.
        val hour = try {
            Integer.parseInt(hourText)
        } catch (e: Exception) {
            e.printStackTrace()
            11
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        val minuteText = RemoteConfig.getString("notify_time_minute", "")
        val minute = try {
            Integer.parseInt(minuteText)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // This is an absolute wall-clock time, not a span, which is what set with RTC_WAKEUP
        // takes: now Monday 15:00 with defaults gives Thursday 11:00:00.
        val delay = calendar.timeInMillis

        try {
            val intent = Intent(this.context, Receiver::class.java)
            intent.action = action
            val pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT)
            if (pendingIntent != null) {
                alarmManager?.set(AlarmManager.RTC_WAKEUP, delay, pendingIntent)
            }
        } catch (e: Exception) { e.printStackTrace() }

        // Stored even when the alarm call failed or alarmManager is null; the nonzero value makes
        // the next call cancel first.
        settings.putLongPref("show_new_reminder_time", calendar.timeInMillis)
    }


    /**
     * Splits a span by integer division and remainder: 90061000 ms gives 1天 1小时-1分钟-1秒. Callers
     * only pass positive delays, since negative input would give negative parts.
     */
    fun formatDuration(millis: Long): String {

        val days = millis / (1000 * 60 * 60 * 24)

        val hours = (millis % (1000 * 60 * 60 * 24)) /
                (1000 * 60 * 60)

        val minutes = (millis % (1000 * 60 * 60)) /
                (1000 * 60)

        val seconds = (millis % (1000 * 60)) / 1000

        return "${days}天 ${hours}小时-${minutes}分钟-${seconds}秒"
    }
}
