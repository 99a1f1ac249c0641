/*
 * Runs findNonTransparentRect, which takes a continuation, synchronously inside runBlocking, and
 * checks the rectangle it reports.
 */
package me.selnotec.imaging.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bounds of what was drawn on a layer, as the drawing tool crops its result to them. */
@RunWith(RobolectricTestRunner::class)
class BitmapBoundsUtilsTest {

    private fun bounds(bitmap: Bitmap): RectF = runBlocking {
        // The raw continuation goes straight to the utility, and whatever it returns or resumes
        // with becomes the RectF.
        suspendCoroutineUninterceptedOrReturn<RectF> { BitmapBoundsUtils.findNonTransparentRect(bitmap, it) }
    }

    @Test
    fun boundsHoldEveryDrawnPixelWithRightAndBottomExclusive() {
        val bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888)
        bitmap.setPixel(3, 2, Color.RED)
        bitmap.setPixel(7, 5, Color.BLUE)
        // Alpha 1 is the faintest non-transparent value and still counts, moving the right edge to
        // 9 + 1 = 10.
        bitmap.setPixel(9, 3, Color.argb(1, 0, 0, 0))

        // From pixels (3,2), (7,5) and (9,3): left 3, top 2, right 9 + 1 = 10, bottom 5 + 1 = 6.
        assertEquals(RectF(3f, 2f, 10f, 6f), bounds(bitmap))
    }

    @Test
    fun anEmptyLayerGivesAnEmptyRectangle() {
        // A fresh ARGB_8888 bitmap is fully transparent, giving RectF() with all four sides 0.
        assertEquals(RectF(), bounds(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
    }
}
