package com.lanbetec.photoeditor.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How small a collage piece is decoded: the shrink for a very long or tall photo, and the sample size it leads to. */
@RunWith(RobolectricTestRunner::class)
class UtilsCollageDecodeTest {

    private fun bounds(width: Int, height: Int) = BitmapFactory.Options().apply { outWidth = width; outHeight = height }

    @Test
    fun anExtremeShapeShrinksStepByStepAndTheSampleSizeIsThePowerOfTwoThatFits() {
        val context = RuntimeEnvironment.getApplication()
        // As CollageViewModel asks on a low-end device: ratio limit 10, step 4, shrink 0.75.
        assertEquals(1f, Utils.computeFitScale(context, 300, 2900, 10f, 4f, 0.75f), 0f)
        // 1:25 is past the limits 10, 14, 18 and 22 but within 26: four shrinks.
        assertEquals(0.31640625f, Utils.computeFitScale(context, 100, 2500, 10f, 4f, 0.75f), 1e-6f)
        // A hopeless strip stops at the first scale under a quarter.
        assertEquals(0.2373047f, Utils.computeFitScale(context, 1, 10000, 10f, 4f, 0.75f), 1e-6f)

        // 12 Mpx into 3 Mpx halves each side: sample 2; a 1000 px side limit needs 4.
        assertEquals(2, Utils.computeSampleSize(bounds(4000, 3000), 3_000_000, Int.MAX_VALUE, 1f))
        assertEquals(4, Utils.computeSampleSize(bounds(4000, 3000), 3_000_000, 1000, 1f))
        // A ratio under 1 asks for a smaller result; a small photo with room to spare is not sampled.
        assertEquals(4, Utils.computeSampleSize(bounds(4000, 3000), 3_000_000, Int.MAX_VALUE, 0.5f))
        assertEquals(1, Utils.computeSampleSize(bounds(400, 300), 3_000_000, Int.MAX_VALUE, 1.5f))
    }

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aTransposedPhotoIsMeasuredWithItsSidesSwapped() {
        // A 40x20 JPEG whose EXIF says transpose (a mirror and a quarter turn) shows as 20x40.
        val file = folder.newFile("photo.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file.path).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_TRANSPOSE.toString())
            saveAttributes()
        }
        assertEquals(Size(20, 40), Utils.readImageSize(RuntimeEnvironment.getApplication(), file.path))
    }
}
