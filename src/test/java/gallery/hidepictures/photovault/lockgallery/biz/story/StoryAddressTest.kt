package gallery.hidepictures.photovault.lockgallery.biz.story

import android.location.Address
import android.location.Geocoder
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.GeocoderUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The place in a location story's title: the story's own coordinates are looked up first, else the
 * first of its pictures that has a city.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoryAddressTest {

    @After
    fun forgetGeocoder() {
        GeocoderUtils.geocoder = null
        GeocoderUtils.addressCache.clear()
    }

    private fun story(storyId: Int, extra: String, materials: List<String>) = ImageStory(id = 0L, storyId = storyId,
        createTime = 1L, matchDate = 1L, priority = 0, primaryCategory = 0, secondaryCategory = 0, title = "",
        materialList = materials.toMutableList(), playList = materials.toMutableList(), musicKey = "m", cover = materials[0],
        recommendStatus = 0, recommendedDate = 0L, generation = 1, isFavorite = 0, titleLocation = 0, extra = extra)

    @Test
    fun theStoryCoordinatesNameThePlaceElseAPictureCityDoes() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        GeocoderUtils.addressCache.clear()
        val geocoder = Geocoder(App.getAppContext())
        GeocoderUtils.geocoder = geocoder
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                GalleryDatabase.getInstance(App.getAppContext()).mediaDao().insertMedium(
                    Medium(null, "a.jpg", "/s/DCIM/a.jpg", "/s/DCIM", 10L, 20L, 5L, 1, 0, false).apply { addressCity = "Lima" })

                // The extra holds longitude:latitude; the lookup must get them the right way round
                // (a latitude of 151 is refused).
                shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { locality = "sydney" }))
                val title = runBlocking { StoryTitleManager.getStoryTitle(story(312, "151.21:-33.87", listOf("/s/DCIM/a.jpg"))) }
                assertTrue(title, title.contains("Sydney"))

                // No place for the coordinates: a picture without a row is passed over for one with a city.
                shadowOf(geocoder).setFromLocation(emptyList())
                assertEquals("Lima", runBlocking { StoryTitleManager.getStoryAddress(story(313, "", listOf("/s/gone.jpg", "/s/DCIM/a.jpg"))) })
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    @Test
    fun aLocationStoryIsDatedByItsTimeRangeNotItsCoordinates() {
        runCatching { RuntimeEnvironment.getApplication() }
        // Paris, then the days the pictures span (3 to 7 June 2023, at noon UTC), as the story
        // builder stores them.
        val story = story(312, "2.35:48.85", listOf("/s/DCIM/a.jpg"))
        story.setBetweenTime(1685793600000L, 1686139200000L)
        assertEquals("Jun 3-7", runBlocking { StoryObtainSubTitleData.obtainSubtitleStrategy(story) })
    }

    @Test
    fun aStoryRecommendedTheDayBeforeTheClocksGoForwardIsADayOld() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // Recommended on 9 March 2024 at 20:00, looked at on 10 March at 09:00: the clocks went
            // forward that night, so noon to noon is 23 hours.
            assertEquals(1, StoryUtils.getDayRelation(1710032400000L, 1710075600000L))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
