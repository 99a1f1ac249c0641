package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.os.Looper
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import listeners.TrashItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The properties dialog's size step (processPaths): the total size of a folder's files, walking
 * its subfolders and counting only the media kinds of the album filter.
 */
@RunWith(RobolectricTestRunner::class)
class FolderSizePassTest {

    /** The screen that shows the dialog, never created (its layouts are hidden by np.NPFog). */
    class Host : BaseSimpleActivity() {
        override fun onPathsRenamed(paths: HashMap<String, String>) {}
        override fun onConflictDecision(item: TrashItem, hasMore: Boolean) {}
    }

    @get:Rule
    val folder = TemporaryFolder()

    /** The total handed back on the UI thread; the pass itself runs on a thread of its own. */
    private fun size(host: Host, path: String, isDirectory: Boolean, filter: Int): Any? {
        var total: Any? = null
        host.processPaths(listOf(path), isDirectory, filter) { total = it; Unit }
        val deadline = System.currentTimeMillis() + 5_000
        while (total == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return total
    }

    @Test
    fun aFolderSumsItsNestedFilesOfTheFilteredKinds() {
        val dir = folder.newFolder("Album")
        File(dir, "a.jpg").writeBytes(ByteArray(3))
        File(dir, "b.gif").writeBytes(ByteArray(5))
        File(dir, "c.mp4").writeBytes(ByteArray(7))
        File(dir, "notes.txt").writeBytes(ByteArray(13))
        File(dir, "sub").mkdir()
        File(dir, "sub/d.jpg").writeBytes(ByteArray(11))
        val host = Robolectric.buildActivity(Host::class.java).get()

        assertEquals(39L, size(host, dir.path, true, 0))
        assertEquals(14L, size(host, dir.path, true, Medium.TYPE_IMAGES))
        assertEquals(12L, size(host, dir.path, true, Medium.TYPE_VIDEOS or Medium.TYPE_GIFS))
        // A file counts alone.
        assertEquals(7L, size(host, File(dir, "c.mp4").path, false, 0))
    }
}
