/*
 * Called once per guide step. It takes the size of CropTabItems(...).fetch() over a MediaFetcher
 * for Reminder.context. A non-zero size becomes the clean-screenshots guide, which opens
 * CleanResultActivity. A zero size advances the shared Reminder.guideIndex and hands control to
 * showNextGuideAfterCleanScreenshots.
 */
package gallery.hidepictures.photovault.lockgallery.zl.notification

import androidx.activity.i0_2

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.ss.helpers.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.zl.helpers.CropTabItems

/**
 * Shows the screenshot cleaning guide when there is something to clean,
 * otherwise moves on to the next guide.
 */
internal class ReminderShowGuideCleanScreenshotsClosure(private val id: Int) : () -> Unit {

    override fun invoke() {
        val context = Reminder.context
        val size = CropTabItems(
            context,
            MediaFetcher(context)
        ).fetch().size
        // Compared against 0L, so an empty result posts nothing from this closure.
        if(size > 0L)
        {
            // The title resource is a format pattern; the size goes through i0_2.m first and the
            // result fills that pattern.
            val notificationTitle = context.getString(R.string.guide_title_clean_screenshots).format(
                i0_2.m(
                    size
                )
            )

            val notificationContent = context.getString(R.string.guide_content_clean_screenshots)


            Reminder.showGuide(notificationTitle,
                notificationContent,
                0,
                CleanResultActivity::class,
                id,
                R.string.guide_title_clean_screenshots
            )
        }
        else {
            // The index is advanced before the hand-off, so showNextGuideAfterCleanScreenshots
            // already sees the moved-on value.
            Reminder.guideIndex++
            Reminder.showNextGuideAfterCleanScreenshots()
        }

    }

}
