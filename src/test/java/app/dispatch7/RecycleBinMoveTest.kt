package app.dispatch7

import app.deferred.MediaDatabase
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import listeners.TrashItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/** Deleting gallery files moves them to the recycle bin: DeleteTask kind 0, which the delete actions post. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecycleBinMoveTest {

    /** The screen that asks for the move, never created (its layouts are hidden by np.NPFog): it hears the moved paths. */
    class Host : BaseSimpleActivity() {
        var renamed: HashMap<String, String>? = null
        override fun onPathsRenamed(paths: HashMap<String, String>) { renamed = HashMap(paths) }
        override fun onConflictDecision(item: TrashItem, hasMore: Boolean) {}
    }

    private val results = ArrayList<Any?>()

    /** Runs the move off the main thread (Room refuses queries on it), as the app does. */
    private fun moveToBin(files: List<File>): Host {
        val host = Robolectric.buildActivity(Host::class.java).get()
        var failure: Throwable? = null
        val thread = Thread {
            try {
                val dao = MediaDatabase.getMediaDao(host)
                files.forEach { dao.insertMedium(Medium(null, it.name, it.path, it.parent!!, 1L, 1L, it.length(), 1, 0, false)) }
                val perItem = object : FilterPredicate { override fun invoke(p1: Any?): Any? { results.add(p1); return Unit } }
                DeleteTask(files.map { it.path }, host, perItem, null, 0).invoke()
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
        return host
    }

    private fun storage(): File {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set (the bin root reads it).
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        return File(App.getAppContext().cacheDir, "DCIM").apply { mkdirs() }
    }

    @Test
    fun deletedFilesAreCopiedUnderTheBinRootAndTheirRowsMarkedDeleted() {
        val dir = storage()
        val a = File(dir, "a.jpg").apply { writeText("aa") }
        val b = File(dir, "b.jpg").apply { writeText("bbb") }
        val host = moveToBin(listOf(a, b))

        val bin = host.rootFolderPath
        assertEquals("aa", File(bin, a.path).readText())
        assertEquals("bbb", File(bin, b.path).readText())
        assertEquals(mapOf(a.path to File(bin, a.path).path, b.path to File(bin, b.path).path), host.renamed)
        assertEquals(listOf(true, true), results)
        var deleted: List<Medium> = emptyList()
        Thread { deleted = MediaDatabase.getMediaDao(host).getDeletedMedia() }.apply { start(); join() }
        assertEquals(setOf("recycle_bin${a.path}", "recycle_bin${b.path}"), deleted.map { it.path }.toSet())
    }

    @Test
    fun aFileThatCannotBeCopiedUndoesTheCopiesOfTheBatch() {
        val dir = storage()
        val a = File(dir, "a.jpg").apply { writeText("aa") }
        val empty = File(dir, "empty.jpg").apply { writeText("") }   // an empty copy counts as failed
        val host = moveToBin(listOf(a, empty))

        assertFalse(File(host.rootFolderPath, a.path).exists())
        assertFalse(File(host.rootFolderPath, empty.path).exists())
        assertNull(host.renamed)
        assertEquals(listOf(true), results)
    }
}
