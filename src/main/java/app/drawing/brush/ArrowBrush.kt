/*
 * Draws a stroke with its brush paint, then adds a two-line arrowhead at its end. The trailing
 * recorded points are thinned into a short polyline. PathMeasure gives that polyline's end
 * position and two tangents, and the wings are drawn in a rotated canvas frame. The private path
 * and paint are reused on every draw, so the wing paint is the stroke paint with its path effect
 * removed.
 */
package app.drawing.brush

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

abstract class ArrowBrush : PaintBrush() {

    private val path = Path()
    private val paint = Paint()

    override fun draw(canvas: Canvas, action: DrawingAction) {
        val config = action.config
        // 绘制虚线箭头
        paintFor(config, action.reRender).apply {
            canvas.drawPath(action.path, this)
            // The copy is taken before the path effect is cleared below, so the wings keep the
            // stroke's width, color and alpha but are drawn solid.
            paint.set(this)
        }

        paint.apply {
            pathEffect = null
        }
        // 箭头顶点沿切线外移半个线宽
        val halfWidth = paint.strokeWidth / 2

        // 从末尾向前取相距不小于50像素的点
        val effectivePoints = mutableListOf<PointF>().apply {
            // This is the last point kept, not the neighbouring raw point, so skipped points never
            // restart the 50 px gap.
            var lastPoint: PointF? = null
            for (i in action.points.indices.reversed()) {
                // The final recorded point is always kept and becomes the arrow tip.
                if (i == action.points.indices.last) add(0, action.points[i].pointF)
                val previous = lastPoint
                if (previous != null) {
                    val distance = hypot(
                        (action.points[i].pointF.x - previous.x).toDouble(),
                        (action.points[i].pointF.y - previous.y).toDouble()
                    ).toFloat()
                    if (distance >= 50f) {
                        add(0, action.points[i].pointF)
                    } else {
                        continue
                    }
                }
                lastPoint = action.points[i].pointF
                // Stops once 11 points are kept, so only the tail of a long stroke is rebuilt.
                if (size > 10) break
            }
        }

        path.reset()
        val triangleData = effectivePoints.takeIf { it.isNotEmpty() }?.let {
            path.moveTo(it[0].x, it[0].y)
            for (i in 1 until it.size) {
                path.lineTo(it[i].x, it[i].y)
            }

            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length
            val arrowLength = 10.0f

            // No arrowhead is drawn when the thinned polyline is shorter than 10 px, including a
            // single point whose length is 0.
            if (pathLength >= arrowLength) {
                val endCoords = FloatArray(2)
                val endTangent = FloatArray(2)
                pathMeasure.getPosTan(pathLength, endCoords, endTangent)

                // 计算末端方向
                val endDirection =
                    Math.toDegrees(atan2(endTangent[1].toDouble(), endTangent[0].toDouble())).toFloat()
                val tangentLength = sqrt(endTangent[0] * endTangent[0] + endTangent[1] * endTangent[1])
                // The tip moves forward half a stroke width along the unit tangent: width 8 at
                // (100,50) heading (1,0) gives (104,50).
                val arrowCoords = PointF(
                    endTangent[0] / tangentLength * halfWidth + endCoords[0],
                    endTangent[1] / tangentLength * halfWidth + endCoords[1]
                )

                pathMeasure.getPosTan(pathLength - 10, endCoords, endTangent)
                val endDirection2 =
                    Math.toDegrees(atan2(endTangent[1].toDouble(), endTangent[0].toDouble())).toFloat()
                // 箭头旋转角度
                val endDirection3 = (endDirection + endDirection2) / 2 + 90

                // The +90 turns wings drawn pointing down (+y) from the tip so they trail behind
                // it: a rightward heading of 0 rotates by 90, which sends (0,1) to (-1,0).
                Pair(arrowCoords, endDirection3)
            } else {
                null
            }
        }
        triangleData?.apply {
            // Each wing sits half the head angle off the shaft: headAngle 60 with headLength 30
            // gives dx 15 and dy about 26.
            val arrowHeadAngle = config.headAngle.toDouble() / 2
            val arrowHeadLength = config.headLength.toDouble()

            // 计算箭头两翼的偏移
            val angle = Math.toRadians(arrowHeadAngle)
            val dx = sin(angle) * arrowHeadLength
            val dy = cos(angle) * arrowHeadLength
            val (arrowCoords, arrowAngle) = this

            val x = arrowCoords.x
            val y = arrowCoords.y

            fun Path.drawArrow() {
                moveTo(x, y)
                lineTo((x - dx).toFloat(), (y + dy).toFloat())
                moveTo(x, y)
                lineTo((x + dx).toFloat(), (y + dy).toFloat())
            }

            // 绘制箭头
            Path().apply { drawArrow() }.apply {
                // save/restore limits the rotation to the wings and leaves the earlier stroke
                // untouched.
                canvas.save()
                Matrix().apply {
                    postRotate(arrowAngle, x, y)
                }.let {
                    canvas.concat(it)
                }
                canvas.drawPath(this, paint)
                canvas.restore()
            }
        }
    }
}
