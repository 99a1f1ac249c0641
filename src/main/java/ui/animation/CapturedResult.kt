/*
 * Holds a captured bitmap, possibly null, and whether it may be recycled.
 */
package ui.animation

import android.graphics.Bitmap

data class CapturedResult(
    val bitmap: Bitmap?,
    val canRecycle: Boolean,
)
