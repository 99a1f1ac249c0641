/*
 * Holds one saved tone-curve step: point lists for the combined RGB curve and for each color
 * channel, plus a curve type code.
 */
package app.curve

import android.graphics.PointF
import java.util.ArrayList

data class CurveStepModel(
    val lastPointsRGB: List<PointF>,
    val lastPointsRed: List<PointF>,
    val lastPointsGreen: List<PointF>,
    val lastPointsBlue: List<PointF>,
    val lastCurveType: Int
) {
    constructor() : this(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(),0)

    companion object{
        // Builds a new PointF for every point, so the copy shares no mutable points with the
        // source list. An empty input gives an empty list.
        @JvmStatic
        fun copyPoints(points: List<PointF>): ArrayList<PointF> {
            val newList = arrayListOf<PointF>()
            points.forEach {
                newList.add(PointF(it.x, it.y))
            }
            return newList
        }
    }
}
