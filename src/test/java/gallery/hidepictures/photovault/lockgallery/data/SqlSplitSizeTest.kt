/*
 * Sets the remote sql_split_size value through RemoteConfig.put and checks how
 * MediaFolderQueries.splitQueries cuts a list of per-folder queries into groups of at most that
 * size. It also checks that getFolderItems still counts every album right when each statement
 * carries a single folder. Each test puts the value back to 300 in finally, because RemoteConfig
 * is shared state that later tests would otherwise read.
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

/** The remote "sql_split_size": how many folder queries the home screen's album query joins into one statement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SqlSplitSizeTest {

    @Test
    fun theRemoteSplitSizeChunksTheFolderQueriesAndEveryAlbumStillGetsItsRows() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        try {
            // With size 2, three entries split into a group of two and a group of one, and their
            // order is kept.
            app.config.RemoteConfig.put("sql_split_size", "2")
            // The trailing "" stands for the fixed favourites/recycle bin query and binds nothing.
            assertEquals(listOf(listOf("a", "b"), listOf("c")), MediaFolderQueries.splitQueries(arrayListOf("a", "b", "c")))

            // Size 1 puts every folder in its own group.
            app.config.RemoteConfig.put("sql_split_size", "1")
            var folders: List<Any?> = emptyList()
            val thread = Thread {
                val context = App.getAppContext()
                val media = MediaDatabase.getMediaDao(context)
                // B gets two rows, so a grouped run that lost or doubled one folder's rows would
                // change its count of 2.
                listOf("/s/split/A", "/s/split/B", "/s/split/B", "/s/split/C").forEachIndexed { i, dir ->
                    media.insertMedium(Medium(null, "$i.jpg", "$dir/$i.jpg", dir, 10L + i, 20L + i, 5L, 1, 0, false))
                }
                // The query MediaDataProvider.loadFolders runs (its result cache left alone).
                folders = MediaFolderQueries.getFolderItems(context, MediaDataProvider.FILTER_ALL, "")
            }
            thread.start()
            thread.join()
            val albums = folders.filterIsInstance<FolderItem>().associate { it.path to it.mediaCnt }
            // Only the test folders are compared, since the result may also hold other entries
            // such as the favourites and recycle bin albums.
            assertEquals(mapOf("/s/split/A" to 1, "/s/split/B" to 2, "/s/split/C" to 1), albums.filterKeys { it.startsWith("/s/split/") })
        } finally {
            // Restored so later tests see the default size.
            app.config.RemoteConfig.put("sql_split_size", "300")
        }
    }

    @Test
    fun anEmptyRemoteSplitSizeFallsBackTo300() {
        runCatching { RuntimeEnvironment.getApplication() }
        try {
            app.config.RemoteConfig.put("sql_split_size", "")
            assertEquals(300, MediaFolderQueries.getSqlSplitSize())
            // Three entries are fewer than 300, so they come back as a single group.
            assertEquals(listOf(listOf("a", "b", "c")), MediaFolderQueries.splitQueries(arrayListOf("a", "b", "c")))
        } finally {
            app.config.RemoteConfig.put("sql_split_size", "300")
        }
    }
}
