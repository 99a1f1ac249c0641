package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.app.Activity
import android.os.Environment
import android.os.Handler
import android.os.Looper
import app.deferred.MediaDatabase
import fileops.FileOperationListener
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.backup.content.LockSession
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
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
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.TimeUnit

/** The vault: files locked into a named folder and listed there, moved to its bin, restored into their folder, and purged by age. */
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
    fun filesLockedIntoANamedFolderAreListedThereAndOneComesBackFromTheBinIntoIt() {
        start()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip").apply { mkdirs() }
        val files = listOf("p1.jpg", "p2.png").map { File(album, it).apply { writeText(it) } }
        offMain { files.forEach { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(Medium(null, it.name, it.path, album.path, 1L, 1L, 6L, 1, 0, false)) } }
        var locked = -1
        LockSession("Trip vault").startLock(ArrayList(files.map { it.path }), object : LockController.LockCallback {
            override fun onPath(path: String) {}
            override fun onLockSet(excludedPaths: Set<String>, doneCount: Int, totalCount: Int, pendingPath: String?) { locked = doneCount }
            override fun onProgress(done: Int, total: Int) {}
            override fun onDone() {}
            override fun onPendingPath(path: String) {}
        })
        repeat(2) { MediaRepository.threadPool.submit {}.get() }
        // A folder made through the name dialog (which posts SaveFolderRunnable), still empty.
        PrivateFolderStore.executor.submit(SaveFolderRunnable(LockSnapshot(-1L, "Empty")) {}).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, locked)

        // The vault's list screen loads its folders (LoadFolderTask) and hears 291 (the list), 293 (done).
        val heard = HashMap<Int, Any?>()
        val handler = Handler(Looper.getMainLooper()) { msg -> heard[msg.what] = msg.obj; true }
        offMain { LoadFolderTask(0, handler, AtomicBoolean(true), false).doInBackground() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(heard.containsKey(293))
        @Suppress("UNCHECKED_CAST")
        val folders = heard[291] as List<LockSnapshot>
        assertEquals(mapOf("Trip vault" to 2, "Empty" to 0), folders.associate { it.path to it.mediaCount })
        val trip = folders.single { it.path == "Trip vault" }
        val vaultDir = File(StoragePaths.getHiddenVideoDir(), ".private")
        assertEquals(listOf(vaultDir, vaultDir), trip.mediaItems.map { File(it.path).parentFile })
        assertFalse(files.any { it.exists() })

        // One goes to the bin from the folder; the bin's screen reads the folder names from recycle.json.
        // (In the app recycle.json's folder is the vault's; a JVM whose earlier test loaded StoragePaths
        // with that test's own storage keeps them apart.)
        if (PrivateFolderManager.recycleFile.parentFile != vaultDir) PrivateFolderManager.recycleFile.parentFile!!.mkdirs()
        val binned = trip.mediaItems.first()
        PrivateFolderManager.recycleFiles(listOf(binned), HashMap(), trip.path, 1) {}
        repeat(2) { PrivateFolderStore.executor.submit {}.get() }
        val names = HashMap<Long, String>()
        PrivateFolderManager.loadFolderNames(names)
        PrivateFolderStore.executor.submit {}.get()
        assertEquals(mapOf(binned.mediaId to "Trip vault"), names)

        // The restore puts it back into that folder; a bin file with no recorded folder goes into a new one.
        var lone = 0L
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            dao.insertMedium(vaultFile("lone.jpg", null, deletedTs = 5L))
            lone = dao.findByPath(File(App.getAppContext().filesDir, "lone.jpg").path)!!.id!!
        }
        var success = false
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            val sources = listOf(binned.mediaId, lone).map { PrivateMedium(dao.getMediumById(it)) }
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
            assertEquals(trip.mediaItems.map { it.mediaId }.toSet(), dao.getPrivateFolderMedia(trip.folderId).map { it.id }.toSet())
            val back = dao.getPrivateMedia().single { it.id == lone }
            assertTrue(back.folderId != null && back.folderId != trip.folderId)
        }
        // The vault's directory outlives this test's storage (StoragePaths keeps its first root): it is emptied again.
        (trip.mediaItems.map { File(it.path) } + PrivateFolderManager.recycleFile).forEach { it.delete() }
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
