package app.pritaria

import app.database.access.StoryDataStore
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.StoryContent
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The dance story finds the days with dance pictures of people, then the pictures of one such day. */
@RunWith(RobolectricTestRunner::class)
class DanceCategoryTest {

    private fun at(day: Int, hour: Int) = Calendar.getInstance().apply { set(2024, Calendar.MAY, day, hour, 0, 0) }.timeInMillis

    private fun picture(id: Long, time: Long, objects: List<String>, vararg labels: String) = StoryContent(0L, id, "/s/DCIM/$id.jpg", time,
        allObjects = objects.map { PictureAttribute(it, 0.9f) }, allLabels = labels.map { PictureAttribute(it, 0.9f) })

    @Test
    fun danceDaysAndTheirPicturesComeFromTheLabelledSignatures() {
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val db = GalleryDatabase.getInstance(context)
                // Each signature belongs to a media row.
                for (id in 1..5) db.mediaDao().insertMedium(Medium(null, "$id.jpg", "/s/DCIM/$id.jpg", "/s/DCIM", 10L, 20L, 5L, 1, 0, false))
                db.pictureSignatureDao().insertAll(arrayListOf(
                    picture(1, at(3, 10), listOf("person"), "Dance"),
                    // No person found, but two body parts make it a picture of people.
                    picture(2, at(3, 11), listOf(), "Dance", "Hair", "Smile"),
                    // One body part alone, with no clothing, doesn't.
                    picture(3, at(3, 12), listOf(), "Dance", "Hair"),
                    // People but no dance.
                    picture(4, at(3, 13), listOf("person"), "Party"),
                    picture(5, at(9, 10), listOf("person"), "Dance", "Dress")))
                val store = StoryDataStore()
                val query = DanceCategory("person", 1, 2)
                val days = query.queryGroups(store, context, 0L)
                assertEquals(listOf("2024-05-09" to 1, "2024-05-03" to 2), days.map { it.date to it.num })
                val pictures = query.queryBetweenTime(store, context, days[1], 0L)
                assertEquals(setOf(1L, 2L), pictures.map { it.mediumId }.toSet())
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }
}
