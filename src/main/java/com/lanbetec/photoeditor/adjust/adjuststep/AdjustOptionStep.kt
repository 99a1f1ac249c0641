package com.lanbetec.photoeditor.adjust.adjuststep

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

/**
 * One entry of the adjust history: the tool that changed ([type]), the filter state after the
 * change ([operation]), and the keys of the image and view state it was recorded for.
 */
class AdjustOptionStep {
    var type: AdjustOptionType = AdjustOptionType.NONE
    var operation: AdjustOperation? = null
    /** Key of the editor view state (the selected piece) the step belongs to. */
    var hashCodeKey: Int = 0
    /** Hash of the step the change was made from. */
    var stepHashCode: Int = 0
    /** Position of the step in its history. */
    var index: Int = 0
}

/** The filter state a step records; the subclass says which panel made it. */
sealed class AdjustOperation(val property: FilterProperty)

/** A slider change (brightness, contrast, ...) with the slider's value. */
class AdjustOptionOperation(property: FilterProperty, val progress: Int) : AdjustOperation(property)

class CurveOperation(property: FilterProperty) : AdjustOperation(property)

class HslOperation(property: FilterProperty) : AdjustOperation(property)

/** A local (fix range) adjustment. */
class PartOperation(property: FilterProperty) : AdjustOperation(property)
