package gallery.hidepictures.photovault.lockgallery.core.utils

import android.os.Environment
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.extensions.config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/** Hidden (.nomedia) and excluded folders stay out of the folder scan: FolderUtils.getFoldersToScan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FolderScanVisibilityTest {

    @Test
    fun noMediaAndExcludedFoldersAreLeftOutUnlessIncluded() {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set (config reads it).
        runCatching { RuntimeEnvironment.getApplication() }
        val context = App.getAppContext()
        fun folder(type: String) = Environment.getExternalStoragePublicDirectory(type).apply { mkdirs() }.path
        val dcim = folder(Environment.DIRECTORY_DCIM)
        val pictures = folder(Environment.DIRECTORY_PICTURES)
        val download = folder(Environment.DIRECTORY_DOWNLOADS)
        File(pictures, ".nomedia").createNewFile()
        // Only these three are looked at; the scan also meets Robolectric's own storage folders.
        fun scan() = FolderUtils.getFoldersToScan(context).filter { it in setOf(dcim, pictures, download) }.toSet()

        assertEquals(setOf(dcim, download), scan())

        context.config.addExcludedFolder(download)
        assertEquals(setOf(dcim), scan())

        context.config.prefs.edit().putStringSet("included_folders", setOf(pictures)).commit()
        assertEquals(setOf(dcim, pictures), scan())
    }
}
