package app.memories

import app.database.access.StoryDataStore
import app.story2.RandomAssistant
import com.selvovan.room.bean.story.PictureSignature
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/**
 * The random-day stories (113 and 114) share one draw: each takes a past day with at least three
 * distinct pictures that the other has not taken, and once every day is drawn they give nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RandomDayStrategyTest {

    private fun at(day: Int, hour: Int, second: Int = 0) =
        Calendar.getInstance().apply { set(2024, Calendar.MAY, day, hour, 0, second); set(Calendar.MILLISECOND, 0) }.timeInMillis

    @Test
    fun eachDayIsDrawnOnceAndDaysWithTooFewDistinctPicturesNever() {
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val db = GalleryDatabase.getInstance(context)
                val taken = listOf(
                    at(3, 9), at(3, 12), at(3, 15),     // three pictures
                    at(7, 9), at(7, 12), at(7, 15),     // three pictures
                    at(9, 9), at(9, 9, 1), at(9, 15),   // three shots, two a second apart: two after dropping
                    at(11, 9), at(11, 12),              // two pictures: too few
                )
                taken.forEachIndexed { i, time ->
                    db.mediaDao().insertMedium(Medium(null, "$i.jpg", "/s/DCIM/$i.jpg", "/s/DCIM", time, time, 5L, 1, 0, false,
                        storyRetrieveStatus = 1))
                }
                val shared = RandomAssistant()
                val store = StoryDataStore()
                fun day(stories: List<*>) = stories.map {
                    Calendar.getInstance().apply { timeInMillis = (it as PictureSignature).createTime }.get(Calendar.DAY_OF_MONTH)
                }.toSet()

                val first = RandomDayStrategy(113, 1, shared).loadStories(context, store)
                val second = RandomDayStrategy(114, 0, shared).loadStories(context, store)
                assertEquals(3, first.size)
                assertEquals(3, second.size)
                assertEquals(setOf(setOf(3), setOf(7)), setOf(day(first), day(second)))
                assertTrue(RandomDayStrategy(113, 1, shared).loadStories(context, store).isEmpty())
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }
}
