/*
 * Pairs a touch point with a speed value.
 */
package com.lanbetec.photoeditor.drawing

import android.graphics.PointF

data class DrawingPoint(
	val pointF: PointF,
	val speed: Float
)
