/*
 * Takes the size of CropInterface(context).fetch(). When the size is non-zero, it formats that
 * count into the similar-photos title and posts a guide that opens CleanResultActivity. When the
 * size is zero, it advances Reminder.guideIndex and calls showNextGuideAfterSimilar.
 */
package gallery.hidepictures.photovault.lockgallery.zl.notification

import androidx.activity.i0_2

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.zl.helpers.CropInterface

/**
 * Shows the similar photos guide when there is something to clean,
 * otherwise moves on to the next guide.
 */
internal class ReminderShowGuideSimilarPhotoClosure(private val id: Int) : () -> Unit {

    override fun invoke() {
        val context = Reminder.context
        // The count is only known once fetch() returns, on whichever thread invoked this closure.
        val size = CropInterface(context).fetch().size
        if (size > 0L) {
            val format = context.getString(R.string.guide_title_similar_photos)
            // The size passes through i0_2.m before it fills the title pattern.
            val notificationTitle = format.format(
                i0_2.m(
                    size
                )
            )
            val notificationContent = context.getString(R.string.guide_content_similar_photos)

            Reminder.showGuide(
                notificationTitle,
                notificationContent,
                0,
                CleanResultActivity::class,
                id,
                R.string.guide_title_similar_photos
            )
        } else {
            // Incremented before the call, so showNextGuideAfterSimilar sees the advanced index.
            Reminder.guideIndex++
            Reminder.showNextGuideAfterSimilar()
        }

    }

}
