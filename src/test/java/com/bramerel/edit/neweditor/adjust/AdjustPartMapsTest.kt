package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local adjust panel: a point's saved settings shown as its option parts, and the copy kept when a point is changed. */
@RunWith(RobolectricTestRunner::class)
class AdjustPartMapsTest {

    private fun param(offset: Int, active: Boolean, intensity: Int) =
        LocalAdjustParams().apply { this.offset = offset; isActive = active; this.intensity = intensity }

    @Test
    fun savedSettingsBecomeTypedPartsInPointOrderAndTheKeptCopyResetsTheScope() {
        val saved = linkedMapOf<Long, MutableList<LocalAdjustParams>>(
            7L to mutableListOf(param(2, true, 30), param(1, true, 35), param(9, false, 0)),
            3L to mutableListOf(),
        )
        val parts = AdjustPartMaps.toOptionParts(saved) as Map<*, *>
        assertEquals(listOf(7L, 3L), parts.keys.toList())
        assertEquals(emptyList<Any>(), parts[3L])
        @Suppress("UNCHECKED_CAST") val point = parts[7L] as List<AdjustOptionPart>
        assertEquals(listOf(AdjustOptionType.BRIGHTNESS, AdjustOptionType.SCOPE, AdjustOptionType.TINT), point.map { it.type })
        assertEquals(listOf(30, 35, 0), point.map { it.value })
        assertEquals(listOf(true, true, false), point.map { it.changed })
        // The scope is neutral at 50, every other option at 0.
        assertEquals(listOf(true, true, false), point.map { it.hasChanged() })

        @Suppress("UNCHECKED_CAST") val kept = AdjustListUtils.copyParts(point, true) as List<AdjustOptionPart>
        assertEquals(listOf(30, 50, 0), kept.map { it.value })
        assertEquals(listOf(true, true, false), kept.map { it.changed })
        assertNotSame(point[0], kept[0])
        assertFalse(kept[1].hasChanged())
        // Without the reset the scope is copied as it stands.
        assertEquals(35, (AdjustListUtils.copyParts(listOf(AdjustOptionPart(1).apply { value = 35 }), false)[0] as AdjustOptionPart).value)
    }
}
