package app.util4

import app.dispatch7.mediaScannerEntryDB
import app.gallery.model.SimilarPhoto
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cleaner's similar-photos card: the stored similar groups of two or more photos, each a header then its photos largest first. */
@RunWith(RobolectricTestRunner::class)
class FolderGroupStatsTest {

    /** Room refuses queries on the main thread; the database is opened anew in this test's files. */
    private fun offMain(body: () -> Unit) {
        GalleryDatabase.instance = null
        var failure: Throwable? = null
        val thread = Thread { try { body() } catch (e: Throwable) { failure = e } }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    private fun photo(name: String, size: Long, group: Int) =
        SimilarPhoto(null, "$name.jpg", "/s/DCIM/$name.jpg", 1_000L, size, group)

    @Test
    fun listsGroupsOfTwoOrMoreLargestFirstAndDropsAGroupLeftWithOnePhoto() = offMain {
        val context = RuntimeEnvironment.getApplication()
        // As the scan saves them: group numbers from 1; a lone photo or group 0 is no similar group.
        context.mediaScannerEntryDB.saveSimilar(arrayListOf(
            photo("a", 10, 1), photo("b", 30, 1),
            photo("c", 5, 2), photo("d", 7, 2), photo("e", 8, 2),
            photo("lone", 99, 3), photo("z1", 50, 0), photo("z2", 60, 0),
        ))
        fun layout() = FolderGroupStats(context).getFolderStats().let { stats ->
            Triple(stats.totalPhotosGroup, stats.totalPhotosSize,
                stats.items.map { if (it is ThumbnailSection) it.title else (it as Medium).name })
        }

        assertEquals(Triple(2, 60L, listOf("Group 1", "b.jpg", "a.jpg", "Group 2", "e.jpg", "d.jpg", "c.jpg")), layout())
        // Each photo points at the header of its group.
        val items = FolderGroupStats(context).getFolderStats().items
        assertEquals("Group 2".hashCode(), (items[4] as Medium).parentKey)
        assertEquals(listOf("/s/DCIM/e.jpg", "/s/DCIM/d.jpg", "/s/DCIM/c.jpg").map { it.hashCode() },
            (items[3] as ThumbnailSection).childKeys)

        // A deleted photo leaves the stored groups whatever the case of its path; its partner is alone then.
        context.mediaScannerEntryDB.deleteSimilar(arrayListOf("/S/dcim/A.JPG"))
        assertEquals(Triple(1, 20L, listOf("Group 2", "e.jpg", "d.jpg", "c.jpg")), layout())
    }
}
