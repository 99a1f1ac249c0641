/*
 * Builds a stroke paint that is solid or dashed depending on path length. The length is measured
 * from the renderer's current path, not the action's, using a PathMeasure that is reused on every
 * createPaint call.
 */
package app.drawing.brush

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathMeasure
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class DashedBrush(private val drawContext: DrawingRenderer) : PaintBrush() {

    private val measure = PathMeasure()

    override fun createPaint(config: BrushConfig, reRender: Boolean): Paint {
        measure.setPath(drawContext.path, false)
        return (if (reRender) selectedPaint else normalPaint).apply {
            val pathLength = measure.length
            val alpha = config.alpha
            val color = config.color
            val strokeWidth = config.strokeWidth

            // Live strokes shorter than 20 px stay solid; redraws (reRender) always take the
            // dashed branch, whatever their length.
            if (pathLength < 20f && !reRender) {
                // 路径过短时画实线
                reset()
                isAntiAlias = true
                isDither = true
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                this.strokeWidth = strokeWidth
                this.color = color
                this.alpha = alpha
            } else {
                reset()
                isAntiAlias = true
                isDither = true
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                // 根据配置设置画笔宽度
                this.strokeWidth = strokeWidth
                this.color = color
                this.alpha = alpha
                // 设置虚线路径效果，线段长度2倍画笔宽度，间隔按配置比例调整
                val dashUnit = strokeWidth * 2
                val dashGap = strokeWidth * 2 * config.dashScale
                // Example: width 5 with dashScale 1.5 gives 10 px dashes and 15 px gaps, and phase
                // 0 starts each path on a dash.
                pathEffect = DashPathEffect(floatArrayOf(dashUnit, dashGap), 0f)
            }
        }
    }
}
