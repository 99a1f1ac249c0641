package app.dispatch7

import app.deferred.MediaDatabase
import android.content.res.Resources
import android.os.Looper
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.RestoreHelper
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** Deleting gallery files moves them to the recycle bin (DeleteTask kind 0, which the delete actions post); the bin lists and restores them. */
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
    fun deletedFilesAreCopiedUnderTheBinRootAndOneIsRestoredWhileTheOtherStaysListed() {
        val dir = File(storage(), "Trip").apply { mkdirs() }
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

        // The bin's restore (RestoreHelper, as the bin's screen runs it) puts one back where it was.
        // The screen is finishing, so its progress dialog (a layout np.NPFog hides) is not shown.
        host.finish()
        ShadowStatFs.registerStats(dir, 100, 100, 100)
        var restored: Boolean? = null
        RestoreHelper(host).restoreFiles(arrayListOf(File(bin, a.path).path)) { restored = it }
        // The summary toast after the restore reads a string np.NPFog hides.
        for (i in 0 until 500) { Thread.sleep(10); try { shadowOf(Looper.getMainLooper()).idle() } catch (e: Resources.NotFoundException) {}; if (restored != null) break }
        assertEquals(true, restored)
        assertEquals("aa", a.readText())
        Thread { deleted = MediaDatabase.getMediaDao(host).getDeletedMedia() }.apply { start(); join() }
        assertEquals(listOf("recycle_bin${b.path}"), deleted.map { it.path })
        var listed: List<String> = emptyList()
        // The listing asks Environment.isExternalStorageManager, which reads the first storage volume.
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
        Thread { listed = MediaFetcher(host).loadMedia("recycle_bin", false, ArrayList(), false, HashMap(), false, 15).map { it.path } }
            .apply { start(); join() }
        assertEquals(listOf(File(bin, b.path).path), listed)
    }

    @Test
    fun aFileThatCannotBeCopiedLeavesTheItemsAlreadyMovedInTheBin() {
        val dir = storage()
        val a = File(dir, "a.jpg").apply { writeText("aa") }
        val empty = File(dir, "empty.jpg").apply { writeText("") }   // an empty copy counts as failed
        val host = moveToBin(listOf(a, empty))

        // a is marked deleted and reported moved, so its copy in the bin stays.
        assertEquals("aa", File(host.rootFolderPath, a.path).readText())
        assertFalse(File(host.rootFolderPath, empty.path).exists())
        assertNull(host.renamed)
        assertEquals(listOf(true), results)
    }
}
