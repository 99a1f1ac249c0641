/*
 * Holds one contour point as mutable integer x and y, both defaulting to 0.
 */
package me.selnotec.imaging.core

import androidx.annotation.Keep

/**
 * 轮廓点数据类
 */
@Keep
data class ContourPoint(
    var x: Int = 0,
    var y: Int = 0
) {
    override fun toString(): String = "ContourPoint(x=$x, y=$y)"
}
