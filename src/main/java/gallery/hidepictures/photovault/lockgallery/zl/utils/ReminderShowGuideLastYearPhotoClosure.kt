/*
 * Looks up media in the gallery database for this same calendar day one year ago. If any medium is
 * found, it posts a reminder that opens ViewPagerActivity with the first one. An empty result
 * counts a failure and schedules the retry reminder.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import androidx.room.Room
import report.ErrorReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.notification.ReminderNotifier
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.text.SimpleDateFormat
import java.util.Date

internal class ReminderShowGuideLastYearPhotoClosure(private val id: Int) : () -> Unit {
    override fun invoke() = showGuide()

    private fun showGuide() {
        try {
            val year: String = SimpleDateFormat("yyyy").format(Date())
            val month: String = SimpleDateFormat("MM-dd").format(Date())
            // Builds last year's date from today's, for example 2024-03-15 becomes 2023-03-15; on
            // Feb 29 the string 2023-02-29 is rolled to March 1 by SimpleDateFormat's default
            // lenient parsing.
            val date: String = (Integer.parseInt(year) - 1).toString() + "-" + month
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val start = simpleDateFormat.parse(date).time
            // Both bounds start at local midnight of that date, and the end adds 86,400,000 ms, so
            // the query covers one day.
            val end = simpleDateFormat.parse(date).time + 24 * 60 * 60 * 1000
            val appContext = App.getAppContext()
            // The null check is repeated inside the lock so that two threads cannot each build and
            // assign their own Room database.
            if (GalleryDatabase.instance == null) {
                synchronized(GalleryDatabase::class) {
                    if (GalleryDatabase.instance == null) {
                        val builder = Room.databaseBuilder(appContext.applicationContext, GalleryDatabase::class.java, "gallery.db")
                        builder.addMigrations(GalleryDatabase.MIGRATION_1_2)
                        GalleryDatabase.instance = builder.build()
                    }
                }
            }
            val mediumDao = GalleryDatabase.instance!!.mediaDao()
            val mediaList: List<Medium?> = mediumDao.getMediaBetween(start, end)
            if (mediaList.isNotEmpty()) {
                val context = ReminderNotifier.appContext
                ReminderNotifier.showNotification(
                    context.getString(R.string.your_year_ago_year), // 标题
                    context.getString(R.string.dialog_notification_text_z1013), // 按钮
                    0,
                    ViewPagerActivity::class,
                    id,
                    R.string.your_year_ago_year,
                    (mediaList[0]) as Medium
                )
            } else {
                ReminderNotifier.failureCount++
                ReminderNotifier.scheduleRetryReminder()
            }
        } catch (e: Exception) {
            // Date parsing, database and notification failures all end up here; they are reported,
            // and no retry is scheduled.
            ErrorReporter.report(e, e)
        }
    }
}
