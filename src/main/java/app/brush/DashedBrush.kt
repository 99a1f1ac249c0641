/*
 * Stroke brush that draws dashed lines, with a solid line for very short final strokes.
 */
package app.brush

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathMeasure
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class DashedBrush(
    drawContext: DrawingRenderer,
) :
    StrokeBrush() {
    private val context = drawContext
    private val pathMeasure = PathMeasure()

    override fun createPaint(config: BrushConfig, isPreview: Boolean): Paint {
        // Measures the renderer's current path, not an action's path, so the length check depends
        // on what the renderer holds when this is called.
        val pathLength = pathMeasure.apply {
            setPath(context.path, false)
        }.length

        // Each call resets and refills the chosen Paint, so a returned paint stays as set only
        // until the next call with the same flag.
        val target = when (isPreview) {
            true -> selectedPaint
            false -> normalPaint
        }

        // A non-preview path under 20px long is drawn solid; previews are dashed at any length.
        return if (pathLength < 20 && isPreview.not()) {
            target.apply {
                reset()
                isAntiAlias = true
                isDither = true
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                strokeWidth = config.strokeWidth
                color = config.color
                alpha = config.alpha
            }
        } else {
            target.apply {
                reset()
                isAntiAlias = true
                isDither = true
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                strokeWidth = config.strokeWidth
                color = config.color
                alpha = config.alpha
                pathEffect =
                    DashPathEffect(
                        floatArrayOf(config.strokeWidth * 2, config.strokeWidth * 2 * config.dashLineSpaceScale),
                        0f
                    )
            }
        }
    }
}
