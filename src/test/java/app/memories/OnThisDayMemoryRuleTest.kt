package app.memories

import app.database.access.StoryDataStore
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** "On this day" (111): the story of the pictures taken on today's calendar day one year ago, that whole day and no other. */
@RunWith(RobolectricTestRunner::class)
class OnThisDayMemoryRuleTest {

    /** Today's calendar day moved by [years] and [days], at [hour]:[minute]:[second].[ms]. */
    private fun day(years: Int, days: Int, hour: Int, minute: Int = 0, second: Int = 0, ms: Int = 0) =
        Calendar.getInstance().apply {
            add(Calendar.YEAR, years); add(Calendar.DAY_OF_MONTH, days)
            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, second); set(Calendar.MILLISECOND, ms)
        }.timeInMillis

    @Test
    fun lastYearsSameDayFromFirstToLastMillisecondIsTheStory() {
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val db = GalleryDatabase.getInstance(context)
                val taken = listOf(
                    day(-1, 0, 23, 59, 59, 999), // last year's day, its last millisecond
                    day(-1, 0, 0),               // and its first
                    day(-1, -1, 23, 59, 59, 999), // the day before
                    day(-1, 1, 0),               // the day after
                    day(-2, 0, 12),              // the same day two years ago
                    day(0, 0, 0),                // today
                )
                taken.forEachIndexed { i, time ->
                    db.mediaDao().insertMedium(Medium(null, "$i.jpg", "/s/DCIM/$i.jpg", "/s/DCIM", time, time, 5L, 1, 0, false,
                        storyRetrieveStatus = 1))
                }
                val story = OnThisDayMemoryRule(2).createImage(context, StoryDataStore())
                assertEquals(111, story.storyId)
                assertEquals(day(-1, 0, 0), story.matchDate)
                assertEquals(listOf("/s/DCIM/1.jpg", "/s/DCIM/0.jpg"), story.materialList)
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }
}
