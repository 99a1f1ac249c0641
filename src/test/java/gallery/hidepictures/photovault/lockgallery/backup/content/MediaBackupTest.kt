package gallery.hidepictures.photovault.lockgallery.backup.content

import android.content.Context
import android.os.Environment
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateBackup
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The vault's backup: PrivateBackup writes its folders (df) and media (dm) to the storage, and
 * after the app's data is lost MediaBackup.recover puts them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaBackupTest {

    /** Runs off the main thread, as Room asks; App.onCreate stops at an NPFog string (README, "The start") after setting App.instance. */
    private fun offMain(body: (Context) -> Unit) {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        var failure: Throwable? = null
        val thread = Thread { try { body(App.getAppContext()) } catch (e: Throwable) { failure = e } }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    /**
     * PrivateBackup and MediaBackup each keep the private directory of the storage as it was when
     * they first loaded; on a device that is one directory, but Robolectric gives each test its own
     * storage, so the written files are handed over when an earlier test loaded one of them.
     */
    private fun handOver() {
        if (MediaBackup.backupDir != PrivateBackup.backupDir) {
            PrivateBackup.backupDir.copyRecursively(MediaBackup.backupDir, overwrite = true)
        }
    }

    @Test
    fun aBackupBringsBackTheFoldersAndTheMediaWhoseFilesRemain() = offMain { context ->
        val kept = File(Environment.getExternalStorageDirectory(), "vault/kept.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }
        val gone = File(kept.parentFile, "gone.jpg")
        val folders = AppDatabases.getDirectoryDao(context)
        folders.saveRecords(listOf(PrivateFolder(7L, "", "Trips", 2, 5L, 1, ""), PrivateFolder(8L, "", "Empty", 0, 5L, 1, "")))
        val media = MediaDatabase.getMediaDao(context)
        for (file in listOf(kept, gone)) {
            media.insertMedium(Medium(null, file.name, file.path, file.parent!!, 10L, 20L, 4L, 1, 0, false,
                isPrivate = true, originalPath = "/s/DCIM/${file.name}", folderId = 7L))
        }
        AppSettings.setPrivateFoldersChanged(true)
        AppSettings.setPrivateMediasChanged(true)
        PrivateBackup.backup(context)
        handOver()

        // The data is lost (a reinstall); the backup files stay on the storage.
        GalleryDatabase.getInstance(context).clearAllTables()
        assertTrue(MediaBackup.recover(1))

        // A folder that no restored medium is in is dropped.
        assertEquals(listOf("Trips"), folders.getAll().map { it.name })
        val restored = media.getAllMedia()
        assertEquals(listOf(kept.path), restored.map { it.path })
        assertEquals(7L, restored[0].folderId)
        assertEquals("/s/DCIM/kept.jpg", restored[0].originalPath)
        assertTrue(restored[0].isPrivate)
    }

    @Test
    fun aFolderListThatCannotBeWrittenStaysMarkedForTheNextBackup() = offMain { context ->
        AppDatabases.getDirectoryDao(context).saveRecords(listOf(PrivateFolder(3L, "", "Work", 0, 5L, 1, "")))
        AppSettings.setPrivateFoldersChanged(true)
        // A folder in the way of the temporary file makes the write fail.
        val blocker = File(PrivateBackup.backupDir, "df.tmp/x").apply { parentFile!!.mkdirs(); writeText("x") }
        val prefs = AppDatabases.getPreferences(context)

        PrivateBackup.backup(context)
        assertTrue(prefs.getBoolean2("private_folders_changed", false))

        blocker.parentFile!!.deleteRecursively()
        PrivateBackup.backup(context)
        assertFalse(prefs.getBoolean2("private_folders_changed", true))
        handOver()
        @Suppress("UNCHECKED_CAST")
        val written = MediaBackup.loadBackup("df", MediaBackup.FolderListType().type) as List<PrivateFolder>
        assertEquals(listOf("Work"), written.map { it.name })
    }
}
