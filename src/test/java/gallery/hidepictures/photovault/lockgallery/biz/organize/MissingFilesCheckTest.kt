package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.os.Looper
import gallery.hidepictures.photovault.lockgallery.App
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The organize recycle bin drops the entries whose files are gone: FileCheckHelper checks each
 * batch of paths off the main thread and hands the missing ones back on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MissingFilesCheckTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aBatchReportsExactlyItsMissingPaths() {
        // The check logs through App.instance; App.onCreate stops at a string np.NPFog hides, after setting it.
        runCatching { RuntimeEnvironment.getApplication() }
        val present = (1..4).map { folder.newFile("p$it.jpg").path }
        val gone = (1..3).map { File(folder.root, "g$it.jpg").path }
        // The screen is never created (its layouts are hidden by np.NPFog); it only owns the lifecycle.
        val screen = Robolectric.buildActivity(OrganizeRecycleBinActivity::class.java).get()
        val reports = ArrayList<Set<String>>()
        val checker = object : FileCheckHelper(screen) {
            override suspend fun handleMissingFiles(missing: Set<String>) { reports.add(missing) }
        }

        checker.checkFiles(listOf(gone[0], present[0], present[1], gone[1], present[2], present[3], gone[2]))
        val deadline = System.currentTimeMillis() + 5_000
        while (reports.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        checker.onDestroy(screen)
        assertEquals(listOf(gone.toSet()), reports)
    }
}
