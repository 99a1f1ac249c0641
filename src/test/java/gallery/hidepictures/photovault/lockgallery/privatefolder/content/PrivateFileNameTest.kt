package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.backup.content.SixteenCharFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/** The vault's file names: a locked file gets a 16-character name in the private directory, the name the vault's scans look for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrivateFileNameTest {

    @Test
    fun lockedFilesGetDistinctSixteenCharacterNamesThatTheRecoveryScansFind() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        val first = File(PrivateFolderManager.getPrivateFilePath("/s/DCIM/Camera/a.jpg")!!)
        val second = File(PrivateFolderManager.getPrivateFilePath("/s/DCIM/Camera/b.jpg")!!)
        val dir = PrivateFolderManager.getPrivateDirectory()
        assertEquals(dir, first.parentFile)
        assertTrue(File(dir, ".nomedia").exists())
        // One file keeps one vault name (a lock names it twice: resolveNameConflict, then the move); two files get two.
        assertEquals(first, File(PrivateFolderManager.getPrivateFilePath("/s/DCIM/Camera/a.jpg")!!))
        assertNotEquals(first.name, second.name)
        assertTrue(first.name, first.name.matches(Regex("[0-9a-f]{16}")))

        // The backup (PrivateBackup) and the recovery (MediaBackup) find vault files by these names,
        // not the backup files or the .nomedia beside them.
        for (filter in listOf(SixteenCharNameFilter(), SixteenCharFilter())) {
            assertTrue(filter.accept(dir, first.name))
            for (other in listOf("df", "dm", ".nomedia", "a.jpg")) assertFalse(other, filter.accept(dir, other))
        }
    }
}
