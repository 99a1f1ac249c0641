/*
 * Holds one stroke's path, points and brush, with mutable flags for its render state.
 */
package com.lanbetec.photoeditor.drawing

import android.graphics.Path
import app.brush.BaseBrush
import kotlin.random.Random

data class DrawingAction(
	val path: Path,
	val brushModel: BrushModel,
	val realBrush: BaseBrush,
	val points: Set<DrawingPoint>,
	var reRender: Boolean = false
) {
	val config = brushModel.config
	val style = brushModel.style
	/**
	 * Random per instance, 0 to 9; not part of data-class equality.
	 */
	val jitter = Random.nextInt(10)
	var seed: Int = 0
	var rendered: Boolean = false
	var cached: Boolean = false
}
