package curve

import android.graphics.PointF

/**
 * One entry of the tone-curve history: the selected channel and the control points of the four
 * curves (RGB, red, green, blue) after the change.
 */
class CurveStep {
    var curCurveType: Int = 0
    var pointsRGB: MutableList<PointF> = mutableListOf()
    var pointsRed: MutableList<PointF> = mutableListOf()
    var pointsGreen: MutableList<PointF> = mutableListOf()
    var pointsBlue: MutableList<PointF> = mutableListOf()
}
