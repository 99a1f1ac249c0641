package app.memories

import app.database.access.StoryDataStore
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The spread memory (314): the newest picture of each past month, once enough months have pictures; this month is left out. */
@RunWith(RobolectricTestRunner::class)
class SpreadMemoryRuleTest {

    /** Day [day] of the month [months] away from this one, at 10:00. */
    private fun at(months: Int, day: Int) = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, months); set(Calendar.DAY_OF_MONTH, day)
        set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun theNewestPictureOfEachPastMonthMakesTheStory() {
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val db = GalleryDatabase.getInstance(context)
                val taken = listOf(
                    at(-1, 5), at(-1, 20), // last month: the 20th is its newest
                    at(-2, 1),
                    at(-14, 28),
                    at(0, 1),              // this month
                )
                taken.forEachIndexed { i, time ->
                    db.mediaDao().insertMedium(Medium(null, "$i.jpg", "/s/DCIM/$i.jpg", "/s/DCIM", time, time, 5L, 1, 0, false,
                        storyRetrieveStatus = 1))
                }
                val story = SpreadMemoryRule(3).createImage(context, StoryDataStore())
                assertEquals(314, story.storyId)
                assertEquals(listOf("/s/DCIM/3.jpg", "/s/DCIM/2.jpg", "/s/DCIM/1.jpg"), story.materialList)
                // Three past months with pictures are too few for a story of four.
                assertFalse(SpreadMemoryRule(4).createImage(context, StoryDataStore()).isValid)
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }
}
