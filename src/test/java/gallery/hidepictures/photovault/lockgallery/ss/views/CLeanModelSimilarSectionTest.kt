package gallery.hidepictures.photovault.lockgallery.ss.views

import app.dispatch7.mediaScannerEntryDB
import app.gallery.model.SimilarPhoto
import app.media.query.SimilarSize
import app.support.util.BitmapTextures
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The similar-photos section of the cleaner's home (CLeanModel.initUI): its header counts and the scan that fills it. */
@RunWith(RobolectricTestRunner::class)
class CLeanModelSimilarSectionTest {

    /** Room refuses queries on the main thread; the database is opened anew in this test's files. */
    private fun offMain(body: () -> Unit) {
        GalleryDatabase.instance = null
        var failure: Throwable? = null
        val thread = Thread { try { body() } catch (e: Throwable) { failure = e } }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    @Test
    fun theHeaderShowsTheStoredPhotosCountAndSizeAndIsLeftOutWhenNoneAreStored() = offMain {
        val context = RuntimeEnvironment.getApplication()
        val empty = CLeanModel(context)
        // An empty table sums to NULL: read as 0 B, and no header is shown.
        runBlocking { CLeanModelInitUIFlow1Closure1x1(empty).invoke(this) }
        assertTrue(empty.sections.isEmpty())

        context.mediaScannerEntryDB.saveSimilar(arrayListOf(
            SimilarPhoto(null, "a.jpg", "/s/a.jpg", 1L, 10L, 1), SimilarPhoto(null, "b.jpg", "/s/b.jpg", 1L, 30L, 1),
            SimilarPhoto(null, "c.jpg", "/s/c.jpg", 1L, 5L, 2), SimilarPhoto(null, "d.jpg", "/s/d.jpg", 1L, 7L, 2),
        ))
        val model = CLeanModel(context)
        runBlocking { CLeanModelInitUIFlow1Closure1x1(model).invoke(this) }
        val header = model.sections.single()
        assertEquals(Triple(4, 52L, 1), Triple(header.count, header.size, header.type))
    }

    private fun png(dir: File, name: String, white: (Int, Int) -> Boolean): File {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 64) for (x in 0 until 64) image.setRGB(x, y, if (white(x, y)) 0xFFFFFF else 0)
        return File(dir, name).apply { ImageIO.write(image, "png", this) }
    }

    @Test
    fun aScanOfUnlikePhotosFindsNoGroupKeepsTheirFingerprintsAndIsNotRepeatedForAnUnchangedGallery() = offMain {
        val context = RuntimeEnvironment.getApplication()
        val left = png(context.filesDir, "left.png") { x, _ -> x < 32 }
        val top = png(context.filesDir, "top.png") { _, y -> y < 32 }
        fun medium(file: File, modified: Long) = Medium(null, file.name, file.path, file.parent!!, modified, modified, file.length(), 1, 0, false)
        val gallery = arrayListOf(medium(left, 5), medium(top, 8))
        val model = CLeanModel(context)
        fun scan(media: ArrayList<Medium>) = runBlocking { CLeanModelInitUIFlow6Closure1x1(media, model).invoke(this) }

        scan(gallery)
        // Half the hash places differ: no group, nothing stored, a header of 0 photos and 0 B.
        val header = model.sections.single { it.type == 1 }
        assertEquals(Triple(0, 0L, false), Triple(header.count, header.size, header.loading))
        assertEquals(SimilarSize(), context.mediaScannerEntryDB.getSizeStats())
        val fingerprints = model.utils.load(model.cleanKeyName)!!
        assertEquals("11110000".repeat(8), fingerprints.getString(BitmapTextures.md5Hex(left.path + 5L)))
        assertEquals(2, fingerprints.length())

        // The same gallery again: the saved result stands and the header just shows it loading.
        scan(arrayListOf(medium(left, 5), medium(top, 8)))
        assertTrue(model.sections.single { it.type == 1 }.loading)
        // An edited photo changes the gallery's key: it is scanned anew.
        scan(arrayListOf(medium(left, 6), medium(top, 8)))
        assertFalse(model.sections.single { it.type == 1 }.loading)
    }
}
