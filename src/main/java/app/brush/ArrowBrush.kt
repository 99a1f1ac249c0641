/*
 * Draws a stroke with an arrowhead at its newest end. draw first strokes the action's path with
 * the subclass paint. It then thins the recorded points into a short polyline near the end and
 * reads the final direction with PathMeasure. Two wing lines are drawn from a tip pushed slightly
 * past the end. The wings are built pointing toward -y around the tip and then rotated onto the
 * stroke direction. The private paint and path fields are reused, so each call overwrites what the
 * previous call left in them.
 */
package app.brush

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import com.lanbetec.photoeditor.drawing.DrawingAction
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

abstract class ArrowBrush : StrokeBrush() {

    private val paint = Paint()
    private val path = Path()

    final override fun draw(canvas: Canvas, action: DrawingAction) {
        val config = action.config

        // preparePaint comes from the concrete subclass, and the body is stroked with it
        // unchanged, so any dash or other effect applies to the body.
        val paint = preparePaint(config, action.reRender)
        canvas.drawPath(action.path, paint)

        // The arrowhead gets a copy of that paint with the path effect removed, so a dashed style
        // does not break up the two short wing lines.
        this.paint.set(paint)
        this.paint.pathEffect = null

        val points = action.points.map { it.pointF }

        // Half the stroke width; the tip is pushed forward by this much along the end direction,
        // so the wings start ahead of the stroke's end.
        val arrowSize = this.paint.strokeWidth / 2

        val samplePoints = mutableListOf<PointF>()
        // Walk back from the newest point, keeping points at least 50px apart, at most 11 of them
        run {
            // Last kept point. Distances are measured from it, not from the previous raw point, so
            // slow, dense input still yields samples 50px apart.
            var frontCurrentPoint: PointF ?= null

            for (index in points.lastIndex downTo 0) {
                if (index == points.lastIndex) {
                    // The newest point is always kept, and every insert goes at index 0, so the
                    // list ends up ordered oldest to newest.
                    samplePoints.add(0, points[index])
                }

                val previousPoint = frontCurrentPoint

                if (previousPoint != null) {
                    val distance = hypot(
                        points[index].x - previousPoint.x,
                        points[index].y - previousPoint.y,
                    )

                    if (distance < 50f) continue

                    samplePoints.add(0,points[index])

                }
                frontCurrentPoint = points[index]

                if (samplePoints.size > 10) break
            }
        }

        val info = run {
            path.reset()

            if (samplePoints.isEmpty()) {
                return@run null
            } else {
                path.moveTo(samplePoints[0].x, samplePoints[0].y)

                for (pointIndex in 1 until samplePoints.size) {
                    path.lineTo(samplePoints[pointIndex].x, samplePoints[pointIndex].y)
                }

                val pathMeasure = PathMeasure(path, false)

                val pathLength = pathMeasure.length

                // A single sample gives length 0 and ends here too; the check also keeps the later
                // lookup at pathLength - 10 from going negative.
                if (pathLength < 10) return@run null

                val endPosition = floatArrayOf(0f, 0f)
                val endTangent = floatArrayOf(0f, 0f)

                pathMeasure.getPosTan(pathLength, endPosition, endTangent)
                val lastTangent = atan2(endTangent[1].toDouble(), endTangent[0].toDouble())
                val lastPoint = Math.toDegrees(lastTangent).toFloat()
                val (tangentX, tangentY) = endTangent
                val tangentLength: Float = sqrt(tangentY * tangentY + tangentX * tangentX)
                // Unit tangent scaled to arrowSize; e.g. width 20 heading right gives an offset of
                // (10, 0).
                val offsetX: Float = (tangentX / tangentLength) * arrowSize
                val offsetY: Float = (tangentY / tangentLength) * arrowSize
                val virtualEndPosition = PointF(
                    endPosition[0] + offsetX,
                    endPosition[1] + offsetY,
                )

                // Reuses both arrays to read the direction 10px before the end; endPosition is
                // overwritten here, which is why the tip was copied into virtualEndPosition first.
                pathMeasure.getPosTan(pathLength - 10, endPosition, endTangent)
                val aveTangent = atan2(endTangent[1].toDouble(), endTangent[0].toDouble())
                val aveTangentDegree = Math.toDegrees(aveTangent).toFloat()

                val rotate90 = 90f
                // Circular mean of the two directions: summing unit vectors avoids the wrap at
                // ±180°, so 170° and -170° give 180°, not 0°. Adding 90° turns the wing shape,
                // which points toward -y, onto that direction; a stroke heading right (0°) rotates
                // it by 90°.
                val rotation = Math.toDegrees(
                    atan2(sin(lastTangent) + sin(aveTangent), cos(lastTangent) + cos(aveTangent))
                ).toFloat() + rotate90

                Pair(virtualEndPosition, rotation)
            }
        }

        if (info == null) return

        val (endPosition, rotation) = info

        val arrowAngle = config.arrowDegrees
        val arrowLength = config.arrowHypotenusePx

        // Half the opening angle per wing; e.g. 60° and 40px give wing ends 20px to each side and
        // about 34.6px behind the tip, before rotation.
        val radian = Math.toRadians(arrowAngle.toDouble() / 2)

        val offsetX = sin(radian) * arrowLength
        val offsetY = cos(radian) * arrowLength

        val x = endPosition.x
        val y = endPosition.y

        val arrowPath = Path().apply {
            moveTo(x, y)
            lineTo(
                /* x = */ (x - offsetX).toFloat(),
                /* y = */ (y + offsetY).toFloat(),
            )
            moveTo(x, y)
            lineTo(
                /* x = */ (x + offsetX).toFloat(),
                /* y = */ (y + offsetY).toFloat(),
            )
        }

        val matrix = Matrix()
        matrix.postRotate(rotation, x, y)
        // Rotates the whole canvas around the tip; the canvas state is saved and restored so later
        // drawing on this canvas is not rotated.
        canvas.save()
        canvas.concat(matrix)
        canvas.drawPath(arrowPath, this.paint)
        canvas.restore()
    }
}
