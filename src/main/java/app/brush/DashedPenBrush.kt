/*
 * Builds the paint for a dashed pen stroke, choosing between solid and dashed by the length of the
 * renderer's current path. Each createPaint call measures drawContext.path through pathMeasure and
 * reconfigures one of two reused paints inherited from ArrowBrush.
 */
package app.brush

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathMeasure
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class DashedPenBrush(private val drawContext: DrawingRenderer) : ArrowBrush() {

    private val pathMeasure = PathMeasure()

    override fun createPaint(config: BrushConfig, selected: Boolean): Paint {
        pathMeasure.setPath(drawContext.path, false)
        val paint =
            (if (selected) selectedPaint else normalPaint)
        val alpha = config.alpha
        val color = config.color
        val width = config.strokeWidth

        // Short paths are drawn solid so they stay visible
        if (pathMeasure.length < 20f && !selected) {
            // reset clears any DashPathEffect left on this reused paint by an earlier dashed call.
            // Without it, a short stroke would still be drawn dashed.
            paint.reset()
            paint.isAntiAlias = true
            paint.isDither = true
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeWidth = width
            paint.color = color
            paint.alpha = alpha
            return paint
        }

        paint.reset()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = width
        paint.color = color
        paint.alpha = alpha
        // Each dash is twice the width and each gap is that length times dashScale, starting at
        // phase 0. Width 4 with dashScale 1.5 gives 8 on and 12 off. Selected paints always reach
        // this branch, even when the path is short.
        paint.pathEffect =
            DashPathEffect(
                floatArrayOf(width * 2, width * 2 * config.dashScale),
                0f
            )

        return paint
    }
}
