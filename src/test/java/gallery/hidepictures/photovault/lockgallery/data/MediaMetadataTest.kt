/*
 * Builds real JPEG files in a temporary folder, writes EXIF date and GPS tags into some of them,
 * inserts matching rows and runs refreshMediaMetadataOnce. It then reads the rows and the path
 * cache to check the taken date, position and city the pass stored. The city comes from
 * LocationUtils.geocoder, which the tests set to a Robolectric Geocoder with a fixed answer.
 * LocationUtils.cache is cleared before each test and, with the geocoder, after it, so one test's
 * answer cannot serve another.
 */
package gallery.hidepictures.photovault.lockgallery.data

import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import androidx.exifinterface.media.ExifInterface
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.main.DataMaintenanceTask
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The background metadata pass (refreshMediaMetadataOnce): it fills the media rows' taken dates,
 * keeps them in the date cache, reads the photos' GPS position and names their city (again after
 * a language change).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaMetadataTest {

    /**
     * JUnit creates the folder before each test and deletes it, with every file in it, afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun forgetGeocoder() {
        // Both are shared state in LocationUtils; leaving either set would let a later test get
        // this test's city.
        LocationUtils.geocoder = null
        LocationUtils.cache.clear()
    }

    /**
     * Writes an 8 by 8 bitmap as JPEG so ExifInterface has a real image file to add tags to.
     */
    private fun jpeg(name: String): File = folder.newFile(name).also { file ->
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Size comes from the file's length, and the time arguments are fixed at 1 and 0, so the taken
     * date the test checks must come from the pass.
     */
    private fun medium(file: File, type: Int) =
        Medium(null, file.name, file.path, file.parent!!, 1L, 0L, file.length(), type, 0, false)

    private fun offMain(body: () -> Unit) {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        // Also cleared before the body, so a city cached earlier in the run is not reused.
        LocationUtils.cache.clear()
        var failure: Throwable? = null
        // Runs the body off the main thread, which Room requires, and rethrows its failure after
        // join so it fails the test.
        val thread = Thread { try { body() } catch (e: Throwable) { failure = e } }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    @Test
    fun takenDatesLocationsAndCitiesAreFilledIn() = offMain {
        val context = App.getAppContext()
        val trip = jpeg("trip.jpg")
        ExifInterface(trip).apply {
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2021:06:15 10:20:30")
            setLatLong(-12.5, -77.25) // south and west give negative degrees
            saveAttributes()
        }
        val plain = jpeg("plain.jpg")
        // A fixed modification time, so the fallback date can be checked exactly.
        plain.setLastModified(1_600_000_000_000L)
        // An empty file with a video extension, inserted with type 2; its location fields are
        // checked below.
        val clip = folder.newFile("clip.mp4")
        // The shadow answers every lookup with lower-case "lima", while the assert expects "Lima",
        // so the stored city is capitalised.
        LocationUtils.geocoder = Geocoder(context).also { geocoder ->
            shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { locality = "lima" }))
        }
        val media = MediaDatabase.getMediaDao(context)
        listOf(medium(trip, 1), medium(plain, 1), medium(clip, 2)).forEach { media.insertMedium(it) }

        refreshMediaMetadataOnce()

        // Built in the default time zone because the EXIF date carries no zone; the expected value
        // is the local time the tag names.
        val exifTaken = Calendar.getInstance().apply { set(2021, Calendar.JUNE, 15, 10, 20, 30); set(Calendar.MILLISECOND, 0) }.timeInMillis
        val tripRow = media.findByPath(trip.path)!!
        assertEquals(exifTaken, tripRow.taken)
        // Compared with a small delta because the position is stored as float.
        assertEquals(-12.5f, tripRow.latValue, 0.001f)
        assertEquals(-77.25f, tripRow.lngValue, 0.001f)
        assertEquals(1, tripRow.hasLocation)
        assertEquals("Lima", tripRow.addressCity)
        assertEquals(1, tripRow.has_address)
        // No EXIF date falls back to the file's time; no GPS marks the photo read and placeless.
        val plainRow = media.findByPath(plain.path)!!
        assertEquals(1_600_000_000_000L, plainRow.taken)
        assertEquals(listOf(2, 2), listOf(plainRow.hasLocation, plainRow.has_address))
        // Videos are not looked up for an address.
        assertEquals(listOf(0, 2), media.findByPath(clip.path)!!.let { listOf(it.hasLocation, it.has_address) })
        // The dates found are kept in the date cache for the next scans.
        val cache = MediaDatabase.getPathCacheDao(context)
        assertEquals(exifTaken, cache.getByPath(trip.path)!!.dateTaken)
        assertEquals(1_600_000_000_000L, cache.getByPath(plain.path)!!.dateTaken)
    }

    @Test
    fun aLanguageChangeNamesTheCitiesAgain() = offMain {
        val context = App.getAppContext()
        val trip = jpeg("trip.jpg")
        ExifInterface(trip).apply { setLatLong(48.85, 2.35); saveAttributes() }
        val media = MediaDatabase.getMediaDao(context)
        media.insertMedium(medium(trip, 1))
        fun geocoderSays(city: String) {
            LocationUtils.geocoder = Geocoder(context).also { shadowOf(it).setFromLocation(listOf(Address(Locale.US).apply { locality = city })) }
        }
        geocoderSays("paris")
        refreshMediaMetadataOnce()
        geocoderSays("parigi")
        // What the settings run after the language is changed.
        DataMaintenanceTask(0).run()
        assertEquals("Parigi", media.findByPath(trip.path)!!.addressCity)
    }

    @Test
    fun aPlaceOnTheSameLatitudeGetsItsOwnCity() = offMain {
        val context = App.getAppContext()
        fun geocoderSays(city: String) {
            LocationUtils.geocoder = Geocoder(context).also { shadowOf(it).setFromLocation(listOf(Address(Locale.US).apply { locality = city })) }
        }
        geocoderSays("paris")
        assertEquals("Paris", LocationUtils.getCityName(48.85, 2.35))
        geocoderSays("munich")
        assertEquals("Munich", LocationUtils.getCityName(48.14, 11.58))
    }
}
