/*
 * Builds a one-day window that starts at midnight, in the default time zone, on today's month and
 * day one year back, and asks the media DAO for media in that window. The first row returned
 * becomes the big picture of a guide that opens ViewPagerActivity. An empty result advances
 * Reminder.guideIndex and moves to the next guide.
 */
package gallery.hidepictures.photovault.lockgallery.zl.notification

import androidx.appcompat.widget.g1_2

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shows a guide with a photo taken on this day one year ago, if there is one,
 * otherwise moves on to the next guide.
 */
internal class ReminderShowGuideLastYearPhotoClosure(private val id: Int) : () -> Unit {

    override fun invoke() {
        try {

            val year = SimpleDateFormat("yyyy").format(Date())
            val month = SimpleDateFormat("MM-dd").format(Date())
            // Keeps today's month-day and subtracts one from the year. On a leap day the previous
            // year lacks that month-day, and SimpleDateFormat's default lenient parsing rolls it
            // forward one day.
            val minusYearTime = "${year.toInt()-1}-$month"
            val format = SimpleDateFormat("yyyy-MM-dd")
            val startTime = format.parse(minusYearTime).time
            // 1*24*60*60*1000 is 86,400,000 ms, so the end is a fixed 24 hours after the start;
            // across a daylight-saving change it is an hour off the next midnight.
            val endTime = format.parse(minusYearTime).time+1*24*60*60*1000

            val list = GalleryDatabase.getInstance(App.getInstance()).mediaDao().getMediaBetween(startTime,endTime)
            if (list.isNotEmpty()) {
                val context = Reminder.context
                val notificationTitle = context.getString(R.string.guide_title_photos_taken)
                val notificationContent = context.getString(R.string.guide_content_photos_taken)
                // Only the first row is used, so the DAO's ordering decides which photo is shown.
                val bigPicture = list[0]
                Reminder.showGuideWithMedium(notificationTitle,
                    notificationContent,
                    0,
                    ViewPagerActivity::class,
                    id,
                    R.string.guide_title_photos_taken,
                    bigPicture
                )
            }
            else {
                Reminder.guideIndex++
                Reminder.showNextGuideAfterLastYear()
            }

        } catch (e: Exception) {
            // An exception caught before either branch leaves guideIndex unchanged, and no next
            // guide is requested.
            g1_2.d(e, e)

        }

    }

}
