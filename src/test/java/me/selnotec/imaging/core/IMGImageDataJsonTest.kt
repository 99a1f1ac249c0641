/*
 * Checks the JSON round trip of IMGImageData through toJsonString and fromJson, and that both copy
 * methods keep two fields. Fields missing from the JSON keep a fresh object's values and unknown
 * keys are ignored. An explicit null stays null, and text that is not valid JSON gives null
 * instead of throwing.
 */
package me.selnotec.imaging.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A cut-out sticker's edit data, saved as JSON with each step and read back when the step is restored. */
@RunWith(RobolectricTestRunner::class)
class IMGImageDataJsonTest {

    @Test
    fun savedEditDataIsRestored() {
        val data = IMGImageData().apply {
            strokeColor = 0x112233
            strokeSize = 7.5f
            isFlip = true
            imgAlpha = 128
            visibleRectWidth = 320f
            currentImagePath = "/cache/cut.png"
        }
        // The !! makes the test fail at once if parsing returned null.
        val back = IMGImageData.fromJson(data.toJsonString())!!
        assertEquals(0x112233, back.strokeColor)
        assertEquals(7.5f, back.strokeSize, 0f)
        assertTrue(back.isFlip)
        assertEquals(128, back.imgAlpha)
        assertEquals(320f, back.visibleRectWidth, 0f)
        assertEquals("/cache/cut.png", back.currentImagePath)
        // viewId is never set here, so whatever value the new object holds must come back
        // unchanged.
        assertEquals(data.viewId, back.viewId)
    }

    @Test
    fun missingKeysKeepTheDefaultsAndBrokenJsonGivesNull() {
        val back = IMGImageData.fromJson("""{"imgAlpha":10,"notAField":1}""")!!
        assertEquals(10, back.imgAlpha)
        assertEquals("", back.originalImgPath)
        assertEquals(IMGImageData.DEFAULT_STROKE_COLOR, back.strokeColor)
        // An explicit null replaces the "" that a fresh object holds.
        assertNull(IMGImageData.fromJson("""{"originalImgPath":null}""")!!.originalImgPath)
        // The JSON stops after the colon, so parsing fails and fromJson returns null.
        assertNull(IMGImageData.fromJson("""{"imgAlpha":"""))
    }

    @Test
    fun copiesKeepTheCutOutBackgroundAndTheStepPicture() {
        val data = IMGImageData().apply { cutOutBackColor = 0x445566; currentImagePathForStep = "/cache/step.png" }
        // Both the full copy and the copy without the bitmap must keep these two fields.
        for (copy in listOf(data.cloneData(), data.cloneDataExcludeBitmap())) {
            assertEquals(0x445566, copy.cutOutBackColor)
            assertEquals("/cache/step.png", copy.currentImagePathForStep)
        }
    }
}
