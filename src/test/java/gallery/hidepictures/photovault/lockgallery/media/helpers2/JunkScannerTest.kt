package gallery.hidepictures.photovault.lockgallery.media.helpers2

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The clean reminder's junk sum over the storage: app caches, temp and log files, apks and empty folders. */
@RunWith(RobolectricTestRunner::class)
class JunkScannerTest {

    private fun File.file(path: String, bytes: Int) =
        File(this, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    @Test
    fun sumsEachKindOfJunkByItsRules() {
        val root = Environment.getExternalStorageDirectory()
        root.file("Android/data/com.a/cache/img/c1", 100)
        root.file("Android/data/com.a/files/f", 50)
        // The top Android folder holds the apps' own files: only their caches count.
        root.file("Android/obb/x.log", 40)
        root.file("Download/a.apk", 30)
        root.file("Download/old.log", 7)
        root.file("Download/t.tmp", 3)
        root.file("Download/keep.txt", 1000)
        root.file("Download/OLD.LOG", 9)
        root.file(".hidden/h.log", 11)
        // Files four folders down are read, deeper ones are not.
        root.file("a/b/c/ok.xlog", 2)
        root.file("a/b/c/d/deep.log", 13)
        File(root, "Empty").mkdirs()

        val result = JunkScanner(RuntimeEnvironment.getApplication()).scan()

        assertEquals(100L, result.cacheSize)
        assertEquals(12L, result.tempSize)
        assertEquals(30L, result.apkSize)
        assertEquals(142L, result.totalSize)
        assertEquals(listOf(File(root, "Empty").absolutePath), result.emptyFolders)
    }
}
