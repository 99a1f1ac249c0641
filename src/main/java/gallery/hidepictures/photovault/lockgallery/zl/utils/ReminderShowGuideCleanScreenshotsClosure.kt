/*
 * Scans for screenshots when invoked. If their combined size is above zero, it posts a reminder
 * whose message embeds that size, formatted by SizeFormatter, and which opens CleanResultActivity
 * under the given id. Otherwise it counts a failure on ReminderNotifier and schedules the storage
 * reminder.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.notification.ReminderNotifier
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.ss.helpers.MediaFetcher
import scanner.ScreenshotsScanner

internal class ReminderShowGuideCleanScreenshotsClosure(private val id: Int) : () -> Unit {
    override fun invoke() = showGuide()

    private fun showGuide() {
        val context = ReminderNotifier.appContext
        val result = ScreenshotsScanner(context, MediaFetcher(context)).scan()
        if (result.totalSize > 0L) {
            ReminderNotifier.showNotification(
                String.format(context.getString(R.string.banner_msg_z1493), SizeFormatter.format(result.totalSize)),
                context.getString(R.string.button_text_z1131),
                0,
                CleanResultActivity::class,
                id,
                R.string.banner_msg_z1493,
                null
            )
        } else {
            // A total of zero means there is nothing to clean, so no notification is shown and the
            // failure counter shared on ReminderNotifier goes up by one.
            ReminderNotifier.failureCount++
            ReminderNotifier.scheduleStorageReminder()
        }
    }
}
