package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.deferred.MediaDatabase
import app.gallery.model.PrivateFolder
import fileops.FileOperationListener
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.util.concurrent.TimeUnit

/** The vault's recycle bin: files moved to it, restored into their folder, and purged by age. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrivateRecycleBinTest {

    private val day = TimeUnit.DAYS.toMillis(1)

    /** Room refuses queries on the main thread, as the app runs them off it. */
    private fun offMain(body: () -> Unit) {
        var failure: Throwable? = null
        val thread = Thread { try { body() } catch (e: Throwable) { failure = e } }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    private fun start() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
    }

    private fun vaultFile(name: String, folderId: Long?, deletedTs: Long = 0L, private: Boolean = true): Medium {
        val file = File(App.getAppContext().filesDir, name).apply { writeText(name) }
        return Medium(null, name, file.path, file.parent!!, 1L, 1L, 4L, 1, 0, false, deletedTs, private, "/s/DCIM/$name", folderId)
    }

    @Test
    fun aFileMovedToTheBinIsRestoredIntoTheFolderItCameFrom() {
        start()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val names = HashMap<Long, String>()
        var id = 0L
        var tripId = 0L
        var loneId = 0L
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            tripId = PrivateFolderStore.insertFolder(PrivateFolder(null, "", "Trip", 1, 1L, 1, ""))
            dao.insertMedium(vaultFile("a.jpg", tripId))
            id = dao.getPrivateFolderMedia(tripId).single().id!!
            PrivateFolderManager.recycleFiles(listOf(MediumParcel(dao.getMediumById(id))), names, "Trip", 1) {}
            PrivateFolderStore.executor.submit {}.get()
            assertTrue(dao.getMediumById(id).deletedTS != 0L)
            assertEquals("Trip", names[id])
            // The restore puts the file back by the folder name recorded for it, not by its old row.
            dao.updateMedium(dao.getMediumById(id).apply { folderId = null })
            // A bin file with no recorded folder goes back into a new folder.
            dao.insertMedium(vaultFile("lone.jpg", null, deletedTs = 5L))
            loneId = dao.findByPath(File(App.getAppContext().filesDir, "lone.jpg").path)!!.id!!
        }
        var success = false
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            val sources = listOf(id, loneId).map { PrivateMedium(dao.getMediumById(it)) }
            PrivateFolderManager.restoreFiles(activity, sources, names, object : FileOperationListener {
                override fun onUpdateProgress(progressValue: Int, totalValue: Int) {}
                override fun onDealSuccess() { success = true }
                override fun onDismiss() {}
            })
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(success)
        assertTrue(names.isEmpty())
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            assertEquals(listOf(id), dao.getPrivateFolderMedia(tripId).map { it.id })
            val lone = dao.getPrivateMedia().single { it.id == loneId }
            assertTrue(lone.folderId != null && lone.folderId != tripId)
        }
    }

    @Test
    fun thePurgeRemovesOnlyBinFilesPastTheKeepingDays() {
        start()
        val now = System.currentTimeMillis()
        val files = HashMap<String, Medium>()
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            listOf(
                vaultFile("old.jpg", 1L, deletedTs = now - 31 * day),
                vaultFile("recent.jpg", 1L, deletedTs = now - 2 * day),
                vaultFile("kept.jpg", 1L),
                vaultFile("gallery.jpg", null, private = false),
            ).forEach { dao.insertMedium(it); files[it.name] = it }
        }
        var listed: List<String>? = null
        val handler = Handler(Looper.getMainLooper()) { msg ->
            @Suppress("UNCHECKED_CAST")
            listed = (msg.obj as List<MediumParcel>).map { File(it.path).name }
            true
        }
        offMain { DeleteExpiredMediaRunnable(handler).run() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("recent.jpg"), listed)
        assertFalse(File(files["old.jpg"]!!.path).exists())
        for (name in listOf("recent.jpg", "kept.jpg", "gallery.jpg")) assertTrue(name, File(files[name]!!.path).exists())
        offMain {
            val rows = MediaDatabase.getMediaDao(App.getAppContext()).getAllUnfiltered().map { it.name } +
                MediaDatabase.getMediaDao(App.getAppContext()).getRecycleBinItems().map { it.name }
            assertEquals(setOf("recent.jpg", "kept.jpg", "gallery.jpg"), rows.toSet())
        }
    }
}
