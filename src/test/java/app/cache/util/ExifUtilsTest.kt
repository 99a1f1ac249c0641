/*
 * Checks copyExifAttributes on androidx ExifInterface: tags written into one JPEG are carried into
 * a second JPEG, except the tags named in the skip set. Both files are real images made by jpeg,
 * and every read after a write opens a new ExifInterface on the file, so each check sees what was
 * actually saved to disk.
 */
package app.cache.util

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The EXIF tags an edited photo takes over from its original when it is saved. */
@RunWith(RobolectricTestRunner::class)
class ExifUtilsTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each call writes a decodable 8x8 JPEG into the rule's temporary folder, because
     * ExifInterface can only read and save tags in a supported image file.
     */
    private fun jpeg(name: String): File = folder.newFile(name).also { file ->
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun listedTagsAreCopiedInTheColonLayoutAndSkippedTagsStay() {
        val source = jpeg("source.jpg")
        // saveAttributes at the end writes these tags into the file; without it they would stay in
        // this object only and the copy would find none.
        ExifInterface(source).apply {
            setAttribute(ExifInterface.TAG_MAKE, "Maker")
            setAttribute(ExifInterface.TAG_MODEL, "Model 1")
            // Given with dashes, while the check below expects colons, so the stored date is read
            // back in the colon layout.
            setAttribute(ExifInterface.TAG_DATETIME, "2024-01-02 03:04:05")
            setAttribute(ExifInterface.TAG_ORIENTATION, "6")
            setAttribute(ExifInterface.TAG_ARTIST, "Someone")
            saveAttributes()
        }
        val dest = jpeg("dest.jpg")
        // Read before the copy so that the check can show the skipped tag keeps the destination's
        // own value, not the source's 6.
        val ownOrientation = ExifInterface(dest).getAttribute(ExifInterface.TAG_ORIENTATION)

        // The result is read from a fresh ExifInterface on dest, so this call must save dest
        // itself.
        ExifInterface(source).copyExifAttributes(ExifInterface(dest), setOf(ExifInterface.TAG_ORIENTATION))

        val copied = ExifInterface(dest)
        assertEquals("Maker", copied.getAttribute(ExifInterface.TAG_MAKE))
        assertEquals("Model 1", copied.getAttribute(ExifInterface.TAG_MODEL))
        assertEquals("2024:01:02 03:04:05", copied.getAttribute(ExifInterface.TAG_DATETIME))
        assertEquals(ownOrientation, copied.getAttribute(ExifInterface.TAG_ORIENTATION))
        // The source has an artist, yet none is expected here, so not every tag the source holds
        // is carried over.
        assertNull(copied.getAttribute(ExifInterface.TAG_ARTIST))
    }
}
