package gallery.hidepictures.photovault.lockgallery.ss.views

import app.support.util.BitmapTextures
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import similar.ImageFingerprint
import java.awt.image.BufferedImage
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

/** The similar-photo scan's worker: each photo's 64-place brightness hash, taken from the saved fingerprints when its path and time are known. */
@RunWith(RobolectricTestRunner::class)
class SimilarScanTaskTest {

    private fun png(dir: File, name: String, white: (Int, Int) -> Boolean): File {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 64) for (x in 0 until 64) image.setRGB(x, y, if (white(x, y)) 0xFFFFFF else 0)
        return File(dir, name).apply { ImageIO.write(image, "png", this) }
    }

    private fun medium(file: File, modified: Long) =
        Medium(null, file.name, file.path, file.parent!!, modified, modified, 1L, 1, 0, false)

    @Test
    fun hashesEachPhotoByBrightnessAndReusesSavedFingerprints() {
        val context = RuntimeEnvironment.getApplication()
        val left = png(context.filesDir, "left.png") { x, _ -> x < 32 }
        val top = png(context.filesDir, "top.png") { _, y -> y < 32 }
        // No longer readable, but an earlier scan saved its fingerprint under its path and time.
        val saved = File(context.filesDir, "saved.jpg")
        val cache = ConcurrentHashMap<String, String>()
        cache[BitmapTextures.md5Hex(saved.path + 7L)] = "01".repeat(32)
        val results = Collections.synchronizedList(ArrayList<ImageFingerprint>())
        val done = CountDownLatch(1)
        val progress = AtomicInteger()

        val media = listOf(medium(left, 5), medium(saved, 7), medium(top, 8))
        SimilarScanTask(media, done, CLeanModel(context), cache, results, 2, progress).run()

        assertEquals(0L, done.count)
        assertEquals(listOf(left.path, saved.path, top.path), results.map { it.path })
        // Row by row, 1 where the 8 x 8 grey image is at least as bright as its mean.
        val leftHash = "11110000".repeat(8)
        assertEquals(listOf(leftHash, "01".repeat(32), "1".repeat(32) + "0".repeat(32)), results.map { it.hash })
        assertEquals(listOf(5L, 7L, 8L), results.map { it.modified })
        // New hashes are kept for the next scan; a changed time is a new key.
        assertEquals(leftHash, cache[BitmapTextures.md5Hex(left.path + 5L)])
        assertEquals(null, cache[BitmapTextures.md5Hex(left.path + 6L)])
        // One progress step per two fingerprints.
        assertEquals(1, progress.get())
    }
}
