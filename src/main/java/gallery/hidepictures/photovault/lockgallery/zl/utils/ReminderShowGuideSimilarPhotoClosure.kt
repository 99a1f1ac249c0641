package gallery.hidepictures.photovault.lockgallery.zl.utils

import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import scanner.SimilarPhotoScanner

/**
 * Offers a similar-photo cleanup reminder when the scan finds duplicates taking up space.
 */
internal class ReminderShowGuideSimilarPhotoClosure(private val id: Int) : () -> Unit {
    override fun invoke() = showGuide()

    private fun showGuide() {
        val context = Reminder.context
        val result = SimilarPhotoScanner(context).scan()
        if (result.totalSize > 0L) {
            Reminder.showReminder(
                String.format(context.getString(R.string.banner_msg_z1495), SizeFormatter.format(result.totalSize)),
                context.getString(R.string.button_text_z1109),
                0,
                CleanResultActivity::class,
                id,
                R.string.banner_msg_z1495
            )
        } else {
            // Zero total size means nothing to clean; the skip is counted before the handler runs.
            Reminder.skipCount++
            Reminder.onSimilarPhotoSkipped()
        }
    }
}
