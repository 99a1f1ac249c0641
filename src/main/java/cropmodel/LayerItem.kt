package cropmodel

import android.graphics.Matrix

/**
 * One layer of a crop, rotate or perspective step: where the kept part of the source lies (left,
 * top, width, height), the turn, flip and straighten applied to it, the image matrix and scale it
 * was drawn with, the source size and the perspective pull. The crop managers put exactly one in
 * [crop.gesture.CropParams.layers] when they record a step.
 */
class LayerItem(val index: Int = 0) {
    var cropApplied: Boolean = false
    var left: Float = 0f
    var top: Float = 0f
    var width: Float = 1f
    var height: Float = 1f
    var rotateDegrees: Float = 0f
    var flipState: Boolean = false
    var straightenAngle: Float = 0f
    var matrix: Matrix? = null
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    var perspectiveX: Float = 0f
    var perspectiveY: Float = 0f
}
