/*
 * Writes media rows through the DAO on a worker thread and checks the albums
 * MediaDataProvider.loadFolders builds from them: one FolderItem per parent path with its row
 * count, plus favourites and recycle bin entries keyed by those names. Each test clears the
 * database singleton first so only its own rows are counted, and the result leaves the thread
 * through a captured variable read after join.
 */
package gallery.hidepictures.photovault.lockgallery.data

import app.deferred.MediaDatabase
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The home screen's albums: MediaDataProvider groups the app's media rows into folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaDataProviderTest {

    @Test
    fun listsTheAlbumsOfTheMediaRows() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); App is
        // attached and App.instance set by then, which the folder query reads.
        runCatching { RuntimeEnvironment.getApplication() }
        // Cleared before the thread starts so the rows below go into a fresh database and rows
        // from other tests cannot add to the counts.
        GalleryDatabase.instance = null
        // Assigned on the worker thread and read only after join, which makes the write visible
        // here.
        var folders: List<Any?> = emptyList()
        // The DAO and loadFolders run off the main thread because Room refuses queries on it.
        val thread = Thread {
            val context = App.getAppContext()
            val media = MediaDatabase.getMediaDao(context)
            media.insertMedium(Medium(null, "a.jpg", "/s/DCIM/Camera/a.jpg", "/s/DCIM/Camera", 10L, 20L, 5L, 1, 0, false))
            media.insertMedium(Medium(null, "b.jpg", "/s/DCIM/Camera/b.jpg", "/s/DCIM/Camera", 11L, 21L, 7L, 1, 0, false))
            // A nested folder is expected to be an album of its own under its full parent path,
            // not counted under /s/Pictures.
            media.insertMedium(Medium(null, "c.jpg", "/s/Pictures/Trips/c.jpg", "/s/Pictures/Trips", 12L, 22L, 9L, 1, 0, false))
            folders = MediaDataProvider.loadFolders(context)
        }
        thread.start()
        thread.join()
        // Keyed by path; an album missing from the result reads as null and fails the count
        // assert.
        val albums = folders.filterIsInstance<FolderItem>().associate { it.path to it.mediaCnt }
        assertEquals(2, albums["/s/DCIM/Camera"])
        assertEquals(1, albums["/s/Pictures/Trips"])
    }
    /**
     * Unlike the first test, this one clears the provider cache before and after, so its list is
     * built from its own rows and it leaves nothing cached for later tests.
     */
    @Test
    fun listsTheFavouritesAndTheRecycleBinBesideTheFolders() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
        var folders: List<Any?> = emptyList()
        val thread = Thread {
            val context = App.getAppContext()
            val media = MediaDatabase.getMediaDao(context)
            // Only this row passes true as the tenth argument, and favourites is expected to count
            // 1.
            media.insertMedium(Medium(null, "a.jpg", "/s/DCIM/Camera/a.jpg", "/s/DCIM/Camera", 10L, 20L, 5L, 1, 0, true))
            media.insertMedium(Medium(null, "b.jpg", "/s/DCIM/Camera/b.jpg", "/s/DCIM/Camera", 11L, 21L, 7L, 1, 0, false))
            // This row's nonzero eleventh argument puts it in the recycle bin, and the camera
            // album is still expected to count 2, the other two rows.
            media.insertMedium(Medium(null, "c.jpg", "/s/DCIM/Camera/c.jpg", "/s/DCIM/Camera", 12L, 22L, 9L, 1, 0, false, 30L))
            folders = MediaDataProvider.loadFolders(context)
        }
        thread.start()
        thread.join()
        MediaDataProvider.clearCache(null)
        val albums = folders.filterIsInstance<FolderItem>().associateBy { it.path }
        assertEquals(2, albums["/s/DCIM/Camera"]?.mediaCnt)
        // The special albums are looked up under the path keys favorites and recycle_bin, each
        // checked with its display name and count.
        assertEquals("Favorites" to 1, albums["favorites"]?.let { it.name to it.mediaCnt })
        assertEquals("Recycle bin" to 1, albums["recycle_bin"]?.let { it.name to it.mediaCnt })
    }
}
