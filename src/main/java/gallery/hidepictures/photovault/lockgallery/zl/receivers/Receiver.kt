/*
 * Handles alarm broadcasts by action. The guide-use and positive-energy actions both set the
 * has_shown_new_reminder preference. Then guide-use schedules one of three GalleryNotifier
 * notices, and positive-energy posts one of three notifications, each picked uniformly at random.
 * Any other action, including the shortcut-added one, is only logged.
 */
package gallery.hidepictures.photovault.lockgallery.zl.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.notification.GalleryNotifier
import kotlin.random.Random
import logging.Logger2
import prefs.putPreference

class Receiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger2.log("Receiver onReceive, intent.getAction=" + intent.action)

        if (intent.action == "gallery.hidepictures.photovault.lockgallery.zl.reminder.guide.use") {
            // 引导使用通知弹出后，标记为已弹出
            GalleryNotifier.mediaHelper.putPreference("has_shown_new_reminder", true)

            // nextInt(3) yields 0, 1 or 2, so the three cases cover every value with equal chance.
            val choice = Random.nextInt(3)
            when (choice) {
                0 -> GalleryNotifier.scheduleSecondNotice()
                1 -> GalleryNotifier.scheduleFirstNotice()
                2 -> GalleryNotifier.scheduleThirdNotice()
            }
        }else if (intent.action == "gallery.hidepictures.photovault.lockgallery.zl.reminder.positive.energy") {
            // 通知弹出后，标记为已弹出
            GalleryNotifier.mediaHelper.putPreference("has_shown_new_reminder", true)

            val notifierContext = GalleryNotifier.context
            // The three cases differ only in their title and text strings and their icon, and all
            // open MainActivity with the same numeric arguments.
            when (Random.nextInt(3)) {
                0 -> {
                    val title = notifierContext.getString(R.string.notification_positive_energy_title_2)
                    val text = notifierContext.getString(R.string.notification_positive_energy_text_1)
                    GalleryNotifier.showNotification(title, text, 0, MainActivity::class, 10, R.drawable.ic_app_notification, null)
                }
                1 -> {
                    val title = notifierContext.getString(R.string.notification_positive_energy_title_1)
                    val text = notifierContext.getString(R.string.notification_positive_energy_text_2)
                    GalleryNotifier.showNotification(title, text, 0, MainActivity::class, 10, R.drawable.ic_notification_new_features, null)
                }
                2 -> {
                    val title = notifierContext.getString(R.string.notification_positive_energy_title_3)
                    val text = notifierContext.getString(R.string.notification_positive_energy_text_3)
                    GalleryNotifier.showNotification(title, text, 0, MainActivity::class, 10, R.drawable.ic_notification_custom_settings, null)
                }
            }
        } else if (intent.action == "general.intent.action.SHORTCUT_ADDED") {
            // 无需处理
        }
    }
}
