/*
 * Draws a glowing stroke in two passes over the same path: a wide, blurred pass in the chosen
 * colour, then a white core on top. Both the glow width and its blur radius grow with the stroke
 * width through blurRadius.
 */
package app.brush

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.codec.MultiTypeAdapter
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingAction

class GlowBrush : StrokeBrush() {

    override fun draw(canvas: Canvas, action: DrawingAction) {
        val config = action.config
        println("robin, 194涂鸦: 荧光笔，storkeWidth = ${config.strokeWidth}")
        // createPaint builds a new Paint on every call, so the two passes share no paint state.
        createPaint(config, action.reRender).apply {
            strokeWidth = blurRadius(config.strokeWidth, 40F) + config.strokeWidth
            color = config.color
            alpha = config.alpha
            maskFilter = BlurMaskFilter(
                blurRadius(config.strokeWidth, 35F),
                BlurMaskFilter.Blur.NORMAL
            )
        }.also {
            canvas.drawPath(action.path, it)
        }

        createPaint(config, action.reRender).apply {
            // The core pass keeps createPaint's width and drops the blur, which gives a sharp
            // white centre.
            maskFilter = null
            color = Color.WHITE
            alpha = config.alpha
        }.also {
            canvas.drawPath(action.path, it)
        }
    }

    private fun blurRadius(strokeWidth: Float, blurRadius: Float): Float {
        val minWidth = 6F
        val maxWidth = 36F
        // Maps widths 6..36 onto 0..1, unclamped; e.g. width 21 gives 0.5, and width 3 gives -0.1.
        val percent = ((strokeWidth - minWidth) / (maxWidth - minWidth))
        return MultiTypeAdapter.scaleAndOffset(blurRadius, 10F, percent, 10F)
    }

    override fun createPaint(
        config: BrushConfig,
        isPreview: Boolean,
    ) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = config.strokeWidth
        color = config.color
        alpha = config.alpha
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // Default blur, replaced in the glow pass and removed in the core pass.
        maskFilter = BlurMaskFilter(25F, BlurMaskFilter.Blur.NORMAL)
    }
}
