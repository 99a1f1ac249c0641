/*
 * Computes folder statistics when invoked. If the total photo size is above zero, it posts a
 * reminder with that size formatted into the message, opening CleanResultActivity under the given
 * id. Otherwise it counts a failure and schedules the clean reminder.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.notification.ReminderNotifier
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import app.util4.FolderGroupStats

internal class ReminderShowGuideSimilarPhotoClosure(private val id: Int) : () -> Unit {
    override fun invoke() = showGuide()

    private fun showGuide() {
        val context = ReminderNotifier.appContext
        val result = FolderGroupStats(context).getFolderStats()
        if (result.totalPhotosSize > 0L) {
            ReminderNotifier.showNotification(
                String.format(context.getString(R.string.banner_msg_z1495), SizeFormatter.format(result.totalPhotosSize)),
                context.getString(R.string.button_text_z1109),
                0,
                CleanResultActivity::class,
                id,
                R.string.banner_msg_z1495,
                null
            )
        } else {
            // A size of zero gives no notification, and the clean reminder is scheduled in its
            // place.
            ReminderNotifier.failureCount++
            ReminderNotifier.scheduleCleanReminder()
        }
    }
}
