/*
 * Writes an 8x8 JPEG, calls ToastUtils.applyExifRotation on it with an angle of -90, and reopens
 * the file to read its orientation tag. A quarter turn to the left equals three quarters to the
 * right, so the tag is expected to be ORIENTATION_ROTATE_270.
 */
package app.intent

import android.graphics.Bitmap
import android.media.ExifInterface
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A saved photo's turn goes into its EXIF orientation: a turn to the left is a negative angle. */
@RunWith(RobolectricTestRunner::class)
class ExifRotationTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aTurnToTheLeftWritesTwoHundredSeventyDegrees() {
        val file = folder.newFile("photo.jpg").also { file ->
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Tested with -90, the left turn, to check the case where the angle is negative.
        ToastUtils.applyExifRotation(RuntimeEnvironment.getApplication(), ExifInterface(file.path), -90)
        // A new ExifInterface reads from disk, so this passes only if the tag was saved to the
        // file. The default 0 makes a missing tag fail.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_270, ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0))
    }
}
