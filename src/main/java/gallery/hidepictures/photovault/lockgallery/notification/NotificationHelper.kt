package gallery.hidepictures.photovault.lockgallery.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import gallery.hidepictures.photovault.lockgallery.zl.notification.ReminderScheduler
import java.text.SimpleDateFormat

/**
 * The reminder notifications as the rest of the app drives them: the one-time reminder to use the
 * private vault, the daily clean reminder and the "new" reminder sent a few days after install.
 * Scheduling is done by [ReminderScheduler] (WorkManager and alarms); this object adds the
 * notification channel and the switches around it.
 */
object NotificationHelper {

    /** Id of the channel every reminder is posted on. */
    const val CHANNEL_ID = "gallery_notify_channel"

    @JvmField
    val context: Context = ReminderScheduler.context

    /** Format of the times written to the reminder logs. */
    @JvmField
    val dateFormat: SimpleDateFormat = ReminderScheduler.dateFormat

    /** Creates the reminder channel on Android 8 and later when it is missing. */
    @JvmStatic
    fun ensureChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                val name = context.applicationInfo.loadLabel(context.packageManager).toString()
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Schedules the private vault reminder (it is shown once at most). */
    @JvmStatic
    fun schedule() {
        ReminderScheduler.schedulePrivateReminder()
    }

    /**
     * Schedules the clean reminder again; [resetByPrivateTime] moves it after the private
     * reminder's time.
     */
    @JvmStatic
    fun update(resetByPrivateTime: Boolean) {
        ReminderScheduler.scheduleCleanReminder(resetByPrivateTime)
    }

    /**
     * Stores the reminder switch; the app turns it off at start before it schedules the reminder
     * chosen by the remote "notify_type".
     */
    @JvmStatic
    fun setReminderEnabled(enabled: Boolean) {
        ReminderScheduler.settings.prefs.edit().putBoolean(KEY_REMINDER_ENABLED, enabled).apply()
    }

    @JvmStatic
    fun isReminderEnabled(): Boolean =
        ReminderScheduler.settings.prefs.getBoolean(KEY_REMINDER_ENABLED, true)

    /**
     * Called after files were locked: the vault is in use now, so the pending reminder to use it
     * is cancelled.
     */
    @JvmStatic
    fun refresh() {
        ReminderScheduler.cancelPrivateReminder()
    }

    /** Same as [refresh]; called when a lock finished with at least one file locked. */
    @JvmStatic
    fun showNotification() {
        refresh()
    }

    /**
     * Schedules the "new" reminder with the given receiver [action] (the guide to use the app, or
     * the positive-energy message), if it was not shown before.
     */
    @JvmStatic
    fun showNotification(context: Context, action: String) {
        ensureChannel()
        ReminderScheduler.scheduleNewReminder(context, action)
    }

    private const val KEY_REMINDER_ENABLED = "reminder_enabled"
}
