/*
 * Runs the vault's lock and unlock steps under Robolectric against real files in external storage
 * and the app's media database. Each test writes a small file under DCIM/Camera and wraps it in a
 * Medium. It runs a lock task directly on a worker thread, then drains the main looper so anything
 * the task posted there has run before the asserts. The first test follows the file into the
 * private directory and back out through UnlockManager. The second checks the done count when an
 * earlier lock set is handed on, and the third blocks the vault folder and checks that nothing is
 * lost.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.os.Environment
import android.os.Looper
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.util.ArrayList

/** Locking a file into a vault folder, and unlocking it back to where it came from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VaultLockTest {

    /** Room refuses queries on the main thread, as the app runs them off it. */
    private fun offMain(body: () -> Unit) {
        // The body's throwable is kept here and rethrown on the test thread; without this, a
        // failed assertion inside the body would only end the worker thread and the test would
        // still pass.
        var failure: Throwable? = null
        val thread = Thread { try { body() } catch (e: Throwable) { failure = e } }
        thread.start()
        // Waiting for the thread makes the call blocking, so values the body writes, such as
        // vaulted or unlocked, are set by the time offMain returns.
        thread.join()
        failure?.let { throw it }
    }

    /** Keeps what a lock reports through onLockSet. */
    private class LockSetRecorder : LockController.ExtendedLockCallback {
        /**
         * Null and -1 until onLockSet arrives, so a lock that never reports fails the asserts
         * instead of matching an empty set or zero.
         */
        var locked: Set<String>? = null
        var done = -1
        override fun onPath(path: String) {}
        override fun onLockSet(excludedPaths: Set<String>, doneCount: Int, totalCount: Int, pendingPath: String?) { locked = excludedPaths; done = doneCount }
        override fun onProgress(done: Int, total: Int) {}
        override fun onDone() {}
        override fun onPendingPath(path: String) {}
        override fun onPendingPaths(paths: ArrayList<*>) {}
    }

    @Test
    fun aLockedFileLeavesItsFolderForTheVaultAndUnlockingPutsItBack() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        // The cached GalleryDatabase instance is cleared before any query, so this test does not
        // reuse one an earlier test opened.
        GalleryDatabase.instance = null
        val original = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg")
        original.parentFile!!.mkdirs()
        original.writeText("picture")
        val callback = LockSetRecorder()
        val medium = Medium(null, "a.jpg", original.path, original.parent!!, 1L, 1L, 7L, 1, 0, false)
        // No earlier lock set is passed (null), so onLockSet should report just this file; run()
        // is called directly on the worker thread rather than scheduled.
        offMain { LockMediaTask(0L, 1, "Trip", listOf(medium), null, callback).run() }
        shadowOf(Looper.getMainLooper()).idle()

        var vaulted: Medium? = null
        // single() fails unless exactly one private row exists, so a duplicate or missing vault
        // row also fails here.
        offMain { vaulted = MediaDatabase.getMediaDao(App.getAppContext()).getPrivateMedia().single() }
        val inVault = vaulted!!
        assertEquals(setOf(original.path), callback.locked)
        assertFalse(original.exists())
        // The vaulted file lies directly in the private directory and keeps the original bytes,
        // while its row keeps the old path that unlocking reads.
        assertEquals(PrivateFolderManager.getPrivateDirectory().path, File(inVault.path).parent)
        assertEquals("picture", File(inVault.path).readText())
        assertEquals(original.path, inVault.originalPath)

        var unlocked: List<MediumParcel>? = null
        offMain {
            // ORIGINAL_FOLDER asks for the file to go back to the path kept in originalPath; the
            // result list arrives through onMediaList.
            UnlockManager(UnlockOption.ORIGINAL_FOLDER, listOf(MediumParcel(inVault)), null, object : UnlockManager.UnlockCallback {
                override fun notifyProgress(done: Int, total: Int) {}
                override fun onMediaList(mediaList: List<MediumParcel>) { unlocked = mediaList }
            }).run()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(original.path), unlocked!!.map { it.path })
        assertEquals("picture", original.readText())
        assertFalse(File(inVault.path).exists())
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            assertTrue(dao.getPrivateMedia().isEmpty())
            // The row is kept rather than dropped: findByPath on the original path must find it,
            // now not private, and a missing row throws here.
            assertFalse(dao.findByPath(original.path)!!.isPrivate)
        }
    }

    @Test
    fun aLockAfterAnEarlierOneCountsEachLockedFileOnce() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val original = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/b.jpg")
        original.parentFile!!.mkdirs()
        original.writeText("picture")
        val callback = LockSetRecorder()
        val medium = Medium(null, "b.jpg", original.path, original.parent!!, 1L, 1L, 7L, 1, 0, false)
        // The set an earlier, held-back lock left (LockTask hands it on): one file locked before.
        val earlier = hashSetOf("/storage/emulated/0/DCIM/earlier.jpg")
        // earlier holds one file already locked, and this call adds b.jpg: 1 earlier plus 1 new
        // gives a done count of 2, while counting either one twice would give 3.
        offMain { LockMediaTask(0L, 1, "Trip", listOf(medium), earlier, callback).run() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, callback.done)
    }

    @Test
    fun aFileThatCannotGoIntoTheVaultKeepsItsRow() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val original = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/b.jpg")
        original.parentFile!!.mkdirs()
        original.writeText("picture")
        // A plain file stands where the vault's folder goes, so nothing can be moved or copied in.
        PrivateFolderManager.getPrivateDirectory().apply { deleteRecursively(); writeText("x") }
        // The controller's lockService ignores every event; the task is handed
        // controller.callbacks rather than a callback of its own.
        val controller = LockController(0L)
        controller.lockService = object : LockController.LockCallback {
            override fun onPath(path: String) {}
            override fun onLockSet(excludedPaths: Set<String>, doneCount: Int, totalCount: Int, pendingPath: String?) {}
            override fun onProgress(done: Int, total: Int) {}
            override fun onDone() {}
            override fun onPendingPath(path: String) {}
        }
        val medium = Medium(null, "b.jpg", original.path, original.parent!!, 1L, 1L, 7L, 1, 0, false)
        try {
            offMain {
                // The row is inserted first so that, after the move into the vault fails, the test
                // can show it was left in place and still not private.
                MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(medium)
                LockMediaTask2(0L, 1, "Trip", listOf(MediumParcel(medium)), null, 0L, controller.callbacks).run()
            }
        } finally {
            // The vault's folder is kept for the whole run: later tests need it back.
            PrivateFolderManager.getPrivateDirectory().delete()
        }
        shadowOf(Looper.getMainLooper()).idle()

        // With the vault folder blocked, the original file is neither moved nor deleted.
        assertTrue(original.exists())
        offMain { assertFalse(MediaDatabase.getMediaDao(App.getAppContext()).findByPath(original.path)!!.isPrivate) }
    }
}
