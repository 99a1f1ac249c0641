package com.lanbetec.photoeditor.croprotateperspective.perspective

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import com.lanbetec.photoeditor.croprotateperspective.CropView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The crop screen's picture matrix: the photo fitted whole and centred into its frame at each turn. */
@RunWith(RobolectricTestRunner::class)
class PerspectiveMathTest {

    @Test
    fun thePhotoIsFittedWholeAndCentredAtEachTurnAndNothingDrawableGetsNoTransform() {
        val photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        val frame = RectF(0f, 0f, 200f, 200f)
        // The photo is drawn centred on the origin; its corners: top-left, top-right, bottom-right, bottom-left.
        fun corners(rotation: Float) = floatArrayOf(-200f, -100f, 200f, -100f, 200f, 100f, -200f, 100f)
            .also { PerspectiveMath.buildMatrix(photo, 0f, 0f, frame, rotation).mapPoints(it) }

        assertArrayEquals(floatArrayOf(0f, 50f, 200f, 50f, 200f, 150f, 0f, 150f), corners(0f), 1e-3f)
        // A quarter turn stands the 400 px side upright, so it sets the scale; top-left goes to the top right.
        assertArrayEquals(floatArrayOf(150f, 0f, 150f, 200f, 50f, 200f, 50f, 0f), corners(90f), 1e-3f)

        assertTrue(PerspectiveMath.buildMatrix(photo, 0f, 0f, RectF(), 0f).isIdentity)
        photo.recycle()
        assertTrue(PerspectiveMath.buildMatrix(photo, 0f, 0f, frame, 0f).isIdentity)
    }

    @Test
    fun cuttingOutAPartOfThePhotoLeavesTheViewsPhotoBoundsWhole() {
        val view = CropView(RuntimeEnvironment.getApplication())
        val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.setBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888))
        // The crop frame around the photo's middle half: x 100 to 300, y 50 to 150.
        view.bitmapMatrix.mapRect(view.cropRect, RectF(100f, 50f, 300f, 150f))

        val cropped = view.getCroppedData()

        assertEquals(RectF(0f, 0f, 400f, 200f), view.bitmapRect)
        assertEquals(0.5f, cropped.cropParams.cropWidth, 0.01f)
    }
}
