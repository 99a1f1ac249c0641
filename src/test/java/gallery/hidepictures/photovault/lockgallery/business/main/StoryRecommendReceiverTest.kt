/*
 * Puts one story dated today into the story database, sends the daily-recommend broadcast and
 * checks that StoryFeatureManager takes it as today's story and stores its id. The database
 * singleton, the cached story and the stored id are cleared first, the insert runs on its own
 * thread, and the main looper is then idled until the story arrives.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.content.Intent
import android.os.Looper
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import prefs.PrefStore

/** The daily-recommend broadcast brings today's story up to date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoryRecommendReceiverTest {

    @Test
    fun theDailyRecommendationShowsTodaysStory() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); its
        // receivers are registered from the manifest before that.
        runCatching { RuntimeEnvironment.getApplication() }
        val context = App.getAppContext()
        // Cleared with the cached story and the stored id so nothing from an earlier test answers
        // the checks below.
        GalleryDatabase.instance = null
        StoryFeatureManager.todayStory = null
        PrefStore.put("", "story_daily_data")
        val cover = File(context.filesDir, "cover.jpg").apply { writeText("jpeg") }
        // recommendedDate is the start of today, as PictureStoryManager computes it.
        val story = ImageStory(id = 0L, storyId = 7, createTime = 1L, matchDate = 1L, priority = 0, primaryCategory = 0,
            secondaryCategory = 0, title = "Trip", materialList = mutableListOf(cover.path), playList = mutableListOf(cover.path),
            musicKey = "m", cover = cover.path, recommendStatus = 1, recommendedDate = PictureStoryManager.getTodayStartMillis(),
            generation = 1, isFavorite = 0, titleLocation = 0, extra = "")
        // Run on a separate thread and joined, so the row is written before the broadcast is sent.
        val insert = Thread { GalleryDatabase.getInstance(context).storyDao().insertStories(listOf(story)) }
        insert.start()
        insert.join()

        context.sendBroadcast(Intent("com.lanbetec.photo.component.story.daily.recommend"))
        // Idles the main looper up to 100 times with 50 ms between, about five seconds in all,
        // stopping once todayStory is set.
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (StoryFeatureManager.todayStory != null) break
            Thread.sleep(50)
        }

        assertEquals(7, StoryFeatureManager.todayStory?.storyId)
        // The stored value is the story id as text: 7 is kept as "7".
        assertEquals("7", PrefStore.prefs.getString("story_daily_data"))
    }
}
