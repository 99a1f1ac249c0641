/*
 * Round-trips an IMGText whose style fields all differ from the defaults, both through
 * toJsonString and fromJsonString and through clone. assertSameStyle then compares each result
 * with the original field by field. The test also checks that the outline width follows the stroke
 * switch: turning the stroke off sets the width to 0, and turning it on sets DEFAULT_STROKE_WIDTH.
 * This is why a JSON holding only strokeEnable true still yields the default width.
 */
package me.selnotec.imaging.core

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A text sticker's text and style, saved as JSON with the sticker's view state and restored from it, and copied for a duplicate. */
@RunWith(RobolectricTestRunner::class)
class IMGTextTest {

    /**
     * Float fields are compared with a 1e-6 tolerance, while colours, alignment, line spacing and
     * typeface fields must match exactly.
     */
    private fun assertSameStyle(expected: IMGText, actual: IMGText) {
        assertEquals(expected.text, actual.text)
        assertEquals(expected.color, actual.color)
        assertEquals(expected.alpha, actual.alpha, 1e-6f)
        assertEquals(expected.isStrokeEnable, actual.isStrokeEnable)
        assertEquals(expected.strokeColor, actual.strokeColor)
        assertEquals(expected.strokeWidth, actual.strokeWidth, 1e-6f)
        assertEquals(expected.isBackgroundEnable, actual.isBackgroundEnable)
        assertEquals(expected.backgroundColor, actual.backgroundColor)
        assertEquals(expected.backgroundAlpha, actual.backgroundAlpha, 1e-6f)
        assertEquals(expected.textAlignment, actual.textAlignment)
        assertEquals(expected.textSpacing, actual.textSpacing, 1e-6f)
        assertEquals(expected.lineSpacing, actual.lineSpacing)
        assertEquals(expected.typeFacePath, actual.typeFacePath)
        assertEquals(expected.typeFaceName, actual.typeFaceName)
    }

    @Test
    fun aStyledTextIsRestoredAndCopiedWithItsOwnOutlineWidthAndMissingKeysKeepTheDefaults() {
        val text = IMGText("Hello\nthere", Color.RED).apply {
            alpha = 0.5f
            isStrokeEnable = true
            strokeWidth = 3f
            strokeColor = Color.BLUE
            isBackgroundEnable = true
            backgroundColor = Color.YELLOW
            backgroundAlpha = 0.25f
            // A non-default alignment, so a restore that fell back to ALIGN_CENTER would fail the
            // comparison.
            textAlignment = IMGText.ALIGN_END
            textSpacing = 1.5f
            lineSpacing = 4
            typeFaceName = "serif"
        }
        // Both the restored object and the clone are compared with the same original.
        assertSameStyle(text, IMGText.fromJsonString(text.toJsonString())!!)
        assertSameStyle(text, text.clone())

        text.isStrokeEnable = false
        // Switching the stroke off zeroes the width, so the 3f set above is lost, and switching it
        // back on gives the default, not 3f.
        assertEquals(0f, text.strokeWidth, 0f)
        text.isStrokeEnable = true
        assertEquals(IMGText.DEFAULT_STROKE_WIDTH, text.strokeWidth, 0f)

        // Missing keys keep the defaults; no or broken JSON is no text.
        val back = IMGText.fromJsonString("""{"text":"Hi"}""")!!
        assertEquals("Hi", back.text)
        // A missing colour reads -1, which as an ARGB int is opaque white.
        assertEquals(-1, back.color)
        assertEquals(IMGText.ALIGN_CENTER, back.textAlignment)
        assertFalse(back.isStrokeEnable)
        assertEquals(0f, back.strokeWidth, 0f)
        assertNull(back.typeFaceName)
        assertEquals(IMGText.DEFAULT_STROKE_WIDTH, IMGText.fromJsonString("""{"strokeEnable":true}""")!!.strokeWidth, 0f)
        assertNull(IMGText.fromJsonString(null))
        // null, an empty string and a cut-off object all give null rather than an exception.
        assertNull(IMGText.fromJsonString(""))
        assertNull(IMGText.fromJsonString("""{"text":"""))
    }
}
