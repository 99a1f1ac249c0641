/*
 * Checks MediaDataProvider.loadMedia against rows written straight into the media table through
 * the DAO from MediaDatabase. The tests cover which rows an album lists and in what order, how a
 * search narrows them, how the all-media list is cut into day sections, and how the favourites and
 * recycle bin lists follow row flags and trash files. Each test runs its body through onDb, which
 * resets the shared database instance and the provider's list cache first, so rows and cached
 * lists from earlier tests cannot leak in. Results are compared by file name through names.
 */
package gallery.hidepictures.photovault.lockgallery.data

import android.content.Context
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.extensions.recycleBinRoot
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.util.Calendar

/** An album's contents as the list screen reads them: MediaDataProvider.loadMedia over the media table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AlbumMediaTest {

    /**
     * Album path used by most rows; the first test also inserts a lower-cased copy of it and
     * expects that row in this album, so folder matching ignores case.
     */
    private val camera = "/s/DCIM/Camera"

    /**
     * Runs body off the main thread (Room refuses queries on it) on a new database and empty list
     * caches; App.onCreate stops at a string np.NPFog hides, after App.instance is set.
     */
    private fun onDb(body: (Context) -> Unit) {
        // runCatching discards the exception from onCreate, so the test goes on with the
        // application as far as it was set up.
        runCatching { RuntimeEnvironment.getApplication() }
        // Must happen before the body's first DAO call, or the body would reuse the previous
        // test's database and its rows.
        GalleryDatabase.instance = null
        // Keeps a list cached by an earlier test from being returned in place of a query over the
        // new rows.
        MediaDataProvider.clearCache(null)
        // The body's exception is caught on the worker thread and rethrown here, so a failed
        // assert inside the body fails the test instead of only ending the thread.
        var failure: Throwable? = null
        val thread = Thread { try { body(App.getAppContext()) } catch (e: Throwable) { failure = e } }
        thread.start()
        // join makes the test wait for the body, and makes the worker's write to failure visible
        // on this thread.
        thread.join()
        failure?.let { throw it }
    }

    /**
     * Builds a row whose path is dir/name and whose parent is dir; modified fills both time
     * arguments, size is fixed at 5, and deleted and private mark recycle-bin and vault rows.
     */
    private fun medium(dir: String, name: String, modified: Long = 1L, type: Int = 1, deleted: Long = 0L, private: Boolean = false) =
        Medium(null, name, "$dir/$name", dir, modified, modified, 5L, type, 0, false, deleted, isPrivate = private)

    /**
     * Keeps only Medium entries, so section headers and other item types drop out and only names
     * in list order remain.
     */
    private fun names(list: List<Any?>) = list.filterIsInstance<Medium>().map { it.name }

    /**
     * Local noon keeps the timestamp well inside its day, so adding a second, as one row does,
     * cannot move it into another day's section; the month is zero-based, like the Calendar
     * constants passed elsewhere.
     */
    private fun noon(month: Int, day: Int) =
        Calendar.getInstance().apply { set(2021, month, day, 12, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    /**
     * Seven rows, of which the test expects four in the album: the trashed, vault and other-folder
     * rows are left out and the differently cased folder is kept.
     */
    @Test
    fun albumShowsItsOwnLiveMediaInTheAlbumSortOrder() = onDb { context ->
        val dao = MediaDatabase.getMediaDao(context)
        dao.insertMedium(medium(camera, "a.jpg"))
        dao.insertMedium(medium(camera, "c.jpg"))
        dao.insertMedium(medium(camera, "b.mp4", type = 2))
        dao.insertMedium(medium("/s/dcim/camera", "d.jpg"))              // same folder, other case
        dao.insertMedium(medium(camera, "e.jpg", deleted = 99L))           // in the recycle bin
        dao.insertMedium(medium(camera, "f.jpg", private = true))          // in the vault
        dao.insertMedium(medium("/s/Pictures", "g.jpg"))                   // another album
        // Where the sort dialog stores an album's order (AppSettings), which the list reads.
        val config = AppSettings.getInstance(context)
        AppSettings.setSortOrderForFolder(1 or 0x400, camera)              // by name, descending
        try {
            // The four names come back descending whatever their type: b.mp4 sits between c.jpg
            // and a.jpg because only the name decides the order.
            assertEquals(listOf("d.jpg", "c.jpg", "b.mp4", "a.jpg"), names(MediaDataProvider.loadMedia(context, camera, MediaDataProvider.FILTER_ALL)))
            // Passing 2 as filter leaves only the row that was inserted with type 2.
            assertEquals(listOf("b.mp4"), names(MediaDataProvider.loadMedia(context, camera, 2)))
        } finally {
            // Removed in finally because the stored order lives in AppSettings, which onDb does
            // not reset, and it would change later tests' lists.
            config.removeSortOrderForFolder(camera)
        }
    }

    /**
     * The query "each" matches beach1.jpg and Beach2.jpg, so matching is by substring and ignores
     * case; city.jpg never matches.
     */
    @Test
    fun searchMatchesFileNamesInTheAlbumOrInAllAlbums() = onDb { context ->
        val dao = MediaDatabase.getMediaDao(context)
        dao.insertMedium(medium(camera, "beach1.jpg", noon(4, 3)))
        dao.insertMedium(medium(camera, "city.jpg", noon(4, 3)))
        dao.insertMedium(medium("/s/Pictures", "Beach2.jpg", noon(4, 3)))
        // The album-scoped overload returns only camera's match, so Beach2.jpg in another folder
        // is absent.
        assertEquals(listOf("beach1.jpg"), names(MediaDataProvider.loadMedia(context, camera, 15, false, "each")))
        // The overload with the filter first searches every album; it is compared as a set, so the
        // order across albums is not checked.
        assertEquals(setOf("beach1.jpg", "Beach2.jpg"), names(MediaDataProvider.loadMedia(15, context, "each")).toSet())
        // A search is not kept as the album's list.
        assertEquals(2, names(MediaDataProvider.loadMedia(context, camera, 15)).size)
    }

    /**
     * Three rows in two folders over two days: the newer day's header comes first, and within that
     * day the row one second later comes before the other.
     */
    @Test
    fun allMediaComeInDaySectionsNewestDayFirst() = onDb { context ->
        val dao = MediaDatabase.getMediaDao(context)
        dao.insertMedium(medium(camera, "old.jpg", noon(Calendar.MAY, 3)))
        dao.insertMedium(medium("/s/Pictures", "new1.jpg", noon(Calendar.JUNE, 9)))
        dao.insertMedium(medium(camera, "new2.jpg", noon(Calendar.JUNE, 9) + 1000))
        val list = MediaDataProvider.loadMedia(context, "", 15, false, "")
        // Maps each entry to a bracketed header title or a file name, so one comparison checks
        // both the grouping and the order.
        val shape = list.map { if (it is ThumbnailSection) "[${it.title}]" else (it as Medium).name }
        assertEquals(listOf("[Jun 9, 2021]", "new2.jpg", "new1.jpg", "[May 3, 2021]", "old.jpg"), shape)
    }

    /**
     * Each loadMedia after updateMedia is expected to follow the new mark, so the empty favourites
     * list read first must not be served again.
     */
    @Test
    fun favouritesAlbumFollowsTheFavouriteMark() = onDb { context ->
        val dao = MediaDatabase.getMediaDao(context)
        dao.insertMedium(medium(camera, "a.jpg"))
        dao.insertMedium(medium(camera, "b.jpg"))
        assertEquals(emptyList<String>(), names(MediaDataProvider.loadMedia(context, "favorites", 15)))
        val a = dao.queryMedia(camera).first { it.name == "a.jpg" }
        MediaDataProvider.updateMedia(a.copy(isFavorite = true))
        assertEquals(listOf("a.jpg"), names(MediaDataProvider.loadMedia(context, "favorites", 15)))
        MediaDataProvider.updateMedia(a.copy(isFavorite = false))
        assertEquals(emptyList<String>(), names(MediaDataProvider.loadMedia(context, "favorites", 15)))
    }

    @Test
    fun recycleBinListsDeletedMediaAtTheirFilesInTheTrash() = onDb { context ->
        // Moving to the recycle bin copies the file under recycleBinRoot at its own path and keys
        // its row "recycle_bin" + path (MovePathsInRecycleBinAction, DeleteTask).
        val trashed = File(context.recycleBinRoot, "$camera/x.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        val dao = MediaDatabase.getMediaDao(context)
        // The path uses the recycle_bin key form described above and deleted is set; the list is
        // expected to report the file's real location under recycleBinRoot instead.
        dao.insertMedium(Medium(null, "x.jpg", "recycle_bin$camera/x.jpg", camera, 1L, 1L, 1L, 1, 0, false, 99L))
        // A live row in the same folder, which must not show up in the bin.
        dao.insertMedium(medium(camera, "a.jpg"))
        val bin = MediaDataProvider.loadMedia(context, MediaDataProvider.RECYCLE_BIN, 15).filterIsInstance<Medium>()
        // Compared with the absolute path of the file written above, so the bin maps the row's key
        // back to the trash file on disk.
        assertEquals(listOf(trashed.absolutePath), bin.map { it.path })
    }
}
