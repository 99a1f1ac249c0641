package app.memories

import app.database.access.StoryDataStore
import com.selvovan.room.bean.story.PictureSignature
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/**
 * The day memory is the newest past day that still holds enough pictures once shots taken within
 * a moment of each other are dropped; today, and days with too few pictures, are passed over.
 */
@RunWith(RobolectricTestRunner::class)
class BaseMemoryRuleTest {

    private fun at(day: Int, hour: Int, second: Int = 0) =
        Calendar.getInstance().apply { set(2024, Calendar.MAY, day, hour, 0, second); set(Calendar.MILLISECOND, 0) }.timeInMillis

    @Test
    fun newestPastDayWithEnoughDistinctPicturesIsTheMemory() {
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val db = GalleryDatabase.getInstance(context)
                val taken = listOf(
                    at(3, 10), at(3, 10, 1), at(3, 12),   // three shots, two of them a second apart
                    at(9, 10), at(9, 10, 1),              // two shots a second apart: one after dropping
                    at(10, 10),                           // one shot: too few
                    System.currentTimeMillis(), System.currentTimeMillis() + 1, // today is not a memory yet
                )
                taken.forEachIndexed { i, time ->
                    db.mediaDao().insertMedium(Medium(null, "$i.jpg", "/s/DCIM/$i.jpg", "/s/DCIM", time, time, 5L, 1, 0, false,
                        storyRetrieveStatus = 1))
                }
                @Suppress("UNCHECKED_CAST")
                val pictures = BaseMemoryRule(2).loadStories(context, StoryDataStore()) as List<PictureSignature>
                assertEquals(listOf("/s/DCIM/2.jpg", "/s/DCIM/1.jpg"), pictures.map { it.mediumPath })
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }
}
