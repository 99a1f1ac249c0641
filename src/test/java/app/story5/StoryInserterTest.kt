package app.story5

import android.util.SparseIntArray
import app.database.access.StoryDataStore
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Saving the stories of a worker round: a later round skips a story already made for its day
 * (113 and 114 count as one), and the stories to replace drop their older rows first.
 */
@RunWith(RobolectricTestRunner::class)
class StoryInserterTest {

    private fun story(storyId: Int, day: Long, generation: Int) =
        ImageStory.create(0, storyId, day, emptyList()).apply { this.generation = generation }

    @Test
    fun aLaterRoundSkipsTheStoriesItAlreadyMadeForTheDay() {
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val store = StoryDataStore()
                val mapping = SparseIntArray().apply { put(113, 114) }
                val inserter = StoryInserter(store, arrayListOf(113, 300), mapping)
                // The first round keeps everything, even two of one story on one day.
                assertEquals(3, inserter.insertStories(context, arrayListOf(story(114, 1000L, 1), story(300, 1000L, 1), story(300, 1000L, 1))))

                val second = arrayListOf(
                    story(113, 1000L, 2), // its twin 114 is there for the day
                    story(113, 2000L, 2), // a new day
                    story(300, 1000L, 2), // already there
                    story(500, 1000L, 2), // not a replaceable story: always saved
                )
                assertEquals(2, inserter.insertStories(context, second))

                val dao = store.getFileDao(context)
                // The story to replace loses its older rows before the new one goes in.
                StoryInserter(store, arrayListOf(), mapping, listOf(500)).insertStories(context, arrayListOf(story(500, 3000L, 2)))
                assertEquals(listOf(113 to 2000L, 114 to 1000L, 300 to 1000L, 300 to 1000L, 500 to 3000L),
                    dao.getStories().map { it.storyId to it.matchDate }.sortedWith(compareBy({ it.first }, { it.second })))
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }
}
