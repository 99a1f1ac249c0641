/*
 * Pairs a brush style with its configuration as one immutable value.
 */
package com.lanbetec.photoeditor.drawing

data class BrushModel(
	val style: BrushStyle,
	val config: BrushConfig
)
