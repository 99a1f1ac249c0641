/*
 * Stores two media rows, runs insertPaths and then updateTakenDates against the Room databases,
 * and checks both the date cache and the rows. One row is a real JPEG whose modified time is
 * fixed; the other is only a path, and its date-cache entry is preloaded with a taken date of 0.
 * Everything runs on a worker thread. Any failure is kept and rethrown after join, so JUnit
 * reports it on the test thread.
 */
package app.dispatch7

import android.graphics.Bitmap
import app.gallery.model.DateTaken
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main menu's taken-date sync: new files' dates go into the date cache (insertPaths), then the
 * cached dates are copied into the media rows (updateTakenDates).
 */
@RunWith(RobolectricTestRunner::class)
class TakenDateSyncTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun newFilesAreDatedAndTheCachedDatesReachTheRowsButAZeroDateDoesNot() {
        // This JPEG has no EXIF date of its own, and its expected taken date equals the modified
        // time set here.
        val photo = folder.newFile("a.jpg").also { file ->
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.setLastModified(1_600_000_000_000L)
        }
        // Only a path is built here; no file is written for it.
        val undated = File(folder.root, "b.jpg").path
        var failure: Throwable? = null
        // Room refuses queries on the main thread, as the app runs them off it.
        val thread = Thread {
            try {
                // Clearing the shared instance makes the database open again for this test's
                // application.
                GalleryDatabase.instance = null
                val context = RuntimeEnvironment.getApplication()
                val media = AppDatabases.getRecordDao(context)
                for (path in listOf(photo.path, undated)) {
                    // 500 is the taken value that the undated row is expected to keep.
                    media.insertMedium(Medium(null, File(path).name, path, folder.root.path, 10L, 500L, 5L, 1, 0, false))
                }
                // A cache entry for b whose taken date is 0, the zero date that must not reach the
                // row.
                AppDatabases.getFileDao(context).saveGroup(DateTaken(undated, 1, "b.jpg", folder.root.path, 0L))

                // Only the photo is passed, so b's only cache entry stays the zero one.
                context.insertPaths(listOf(photo.path))
                context.updateTakenDates(media.getAllMedia())

                assertEquals(1_600_000_000_000L, AppDatabases.getFileDao(context).getGroup(photo.path)!!.taken)
                // Sorted by name, a.jpg comes first and gets the cached time; b.jpg keeps 500
                // because its cached 0 is not copied.
                assertEquals(listOf(1_600_000_000_000L, 500L), media.getAllMedia().sortedBy { it.name }.map { it.taken })
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        // Rethrows any assertion failure or exception caught on the worker thread.
        failure?.let { throw it }
    }
}
