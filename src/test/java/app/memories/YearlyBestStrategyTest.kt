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

/**
 * The yearly best (112): of today's calendar day in the years from two years back, the one with
 * the most pictures (the newer on a tie) is the story; last year's day is left to "on this day".
 */
@RunWith(RobolectricTestRunner::class)
class YearlyBestStrategyTest {

    private fun day(years: Int, days: Int, hour: Int) = Calendar.getInstance().apply {
        add(Calendar.YEAR, years); add(Calendar.DAY_OF_MONTH, days)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun theEarlierYearWithMostPicturesOnThisDayIsTheStory() {
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val db = GalleryDatabase.getInstance(context)
                val taken = listOf(
                    day(-1, 0, 8), day(-1, 0, 10), day(-1, 0, 12), day(-1, 0, 14), // last year: most, but not this story's
                    day(-2, 0, 9), day(-2, 0, 11),                                 // two pictures
                    day(-3, 0, 9), day(-3, 0, 11), day(-3, 0, 13),                 // three: the best
                    day(-4, 0, 9), day(-4, 0, 11), day(-4, 0, 13),                 // three, but older
                    day(-5, 1, 9), day(-5, 1, 10), day(-5, 1, 11), day(-5, 1, 12), // another day
                )
                taken.forEachIndexed { i, time ->
                    db.mediaDao().insertMedium(Medium(null, "$i.jpg", "/s/DCIM/$i.jpg", "/s/DCIM", time, time, 5L, 1, 0, false,
                        storyRetrieveStatus = 1))
                }
                val story = YearlyBestStrategy(1).createImage(context, StoryDataStore())
                assertEquals(112, story.storyId)
                assertEquals(listOf("/s/DCIM/6.jpg", "/s/DCIM/7.jpg", "/s/DCIM/8.jpg"), story.materialList)
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }
}
