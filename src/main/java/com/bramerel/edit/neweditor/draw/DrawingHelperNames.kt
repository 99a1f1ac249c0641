package com.bramerel.edit.neweditor.draw

import com.lanbetec.photoeditor.MinSizeState
import com.lanbetec.photoeditor.RealPhotoEditor

/**
 * Stand-in for the option the draw panel sets when it opens (a minimum drawing size of 12dp a side):
 * no editor class takes options and no drawing code reads a minimum size, so the option changes nothing.
 */
internal fun RealPhotoEditor.applyOption(option: MinSizeState) {}

/**
 * GUESS: the colour resource a brush paints with before one is picked - the draw palette's first colour,
 * the one MediaUtils.buildColorList marks selected when the panel opens (so a fresh brush matches the
 * palette's selection). No colour per brush is written anywhere; every style gets the same.
 */
internal val com.lanbetec.photoeditor.drawing.BrushStyle.defaultColorRes: Int
    get() = np.NPFog.d(2125454572)

/**
 * A brush config from the six values a [BrushItem] sets; the rest keep their defaults (not eraser, spacing
 * 100, arrow angle 70 - BrushConfig's defaults constructor with no default bit set).
 */
internal fun BrushConfig(
    defaultColor: Int,
    paintColor: Int,
    strokeWidth: Float,
    alpha: Int,
    arrowHypotenusePx: Int,
    dashLineSpaceScale: Float
): com.lanbetec.photoeditor.drawing.BrushConfig =
    com.lanbetec.photoeditor.drawing.BrushConfig(defaultColor, paintColor, strokeWidth, alpha, arrowHypotenusePx, dashLineSpaceScale, 0)
