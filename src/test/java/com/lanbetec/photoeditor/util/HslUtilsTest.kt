package com.lanbetec.photoeditor.util

import android.graphics.Color
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import jp.co.cyberagent.android.gpuimage.entity.HslProperty
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The HSL panel's hue slider: how far it moves a colour band's hue, and what it writes into the filter. */
@RunWith(RobolectricTestRunner::class)
class HslUtilsTest {

    private fun model(type: HSlModel.HslType, picked: Boolean) =
        HSlModel(0, type, 0, 0, 0, floatArrayOf(0f, 1f, 1f), picked, Color.GREEN)

    @Test
    fun hueSliderShiftsTheBandAndTheFilterGetsIt() {
        // A fixed band: green moves a quarter of the slider up, an eighth down.
        val green = model(HSlModel.HslType.GREEN, picked = false)
        HslUtils.ofHue(green, 40)
        assertEquals(0.1f, green.j, 1e-6f)
        HslUtils.ofHue(green, -40)
        assertEquals(-0.05f, green.j, 1e-6f)

        // A picked colour: its hue band (green, 120 degrees, in 0.208..0.431) and a shift of up to
        // 60 degrees, a third of it kept.
        val picked = model(HSlModel.HslType.GREEN, picked = true)
        HslUtils.ofHue(picked, 50)
        assertEquals(0.20833333f, picked.r, 1e-6f)
        assertEquals(0.43055555f, picked.s, 1e-6f)
        assertEquals((30f / 360f) / 3f, picked.j, 1e-6f)

        val property = HslProperty()
        HslUtils.fillProperty(picked, property)
        assertArrayEquals(floatArrayOf(picked.j, 1f, 1f), property.startHsl, 0f)
        assertArrayEquals(floatArrayOf(picked.j, 1f, 1f), property.greenHsl, 0f)
        assertEquals(0.20833333f, property.hueStartColor, 1e-6f)
        assertEquals(0.43055555f, property.hueEndColor, 1e-6f)
        assertEquals(1f, property.isOtherColor, 0f)
        assertEquals(1f / 3f, property.colorStyle, 1e-6f)
        assertEquals(Color.GREEN, property.greenColor)
    }
}
