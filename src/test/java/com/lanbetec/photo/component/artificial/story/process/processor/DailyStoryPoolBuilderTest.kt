package com.lanbetec.photo.component.artificial.story.process.processor

import app.database.access.StoryDataStore
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/**
 * The daily recommendations: last year's story of this day is recommended, and the day's pool is
 * filled up to its size from the unrecommended stories, higher priority first, once a day.
 */
@RunWith(RobolectricTestRunner::class)
class DailyStoryPoolBuilderTest {

    private fun story(priority: Int, storyId: Int, day: Long) =
        ImageStory.create(priority, storyId, day, emptyList()).apply { generation = 1 }

    @Test
    fun lastYearsStoryAndTheHighestPriorityStoriesAreTodaysRecommendations() {
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val store = StoryDataStore()
                val dao = store.getFileDao(context)
                val lastYear = PictureStoryManager.getLastYearSameDayStartMillis(Calendar.getInstance())
                val earlier = lastYear - 10L * 24 * 60 * 60 * 1000
                dao.insertStories(listOf(
                    story(0, 111, lastYear),  // "on this day"
                    story(2, 502, earlier),
                    story(1, 401, earlier),
                    story(0, 300, earlier),
                ))
                val pool = DailyStoryPoolBuilder(2, store, context)
                fun recommended() = dao.getRecommendedStoriesOn(PictureStoryManager.getTodayStartMillis(), emptyList()).map { it.storyId }.toSet()

                pool.process(0)
                assertEquals(setOf(111, 300, 401), recommended())
                // The pool is full for today: another run adds nothing.
                pool.process(0)
                assertEquals(setOf(111, 300, 401), recommended())
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }
}
