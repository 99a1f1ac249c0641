/*
 * Lays six images along the action's path in order, each rotated to follow the path's direction at
 * its position. drawStamps steps one stroke width at a time and chooses each image through
 * getIndices with a counter that starts at zero. The counter moves only when a stamp is drawn, so
 * the image order is the same for every stroke regardless of action.jitter. The paint is reset and
 * rebuilt for each stamp, with no color filter.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathMeasure
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class SequentialStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * The six bitmaps are decoded once at construction. Indices taken from getIndices are used
     * directly to read this list.
     */
    private val bitmaps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.a1),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.a2),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.a3),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.a4),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.a5),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.a6),
    )

    override fun getStamps(): List<Bitmap> = bitmaps

    /**
     * Unlike the rotating brushes, no SRC_IN tint is set, so this paint does not recolor the stamp
     * images.
     */
    override fun createPaint(config: BrushConfig, selected: Boolean): Paint {
        val paint =
            (if (selected) selectedPaint else normalPaint).apply {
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
        return paint
    }

    /**
     * drawStampAtTangent is passed the tangent from getPosTan rather than a fixed angle, which is
     * how each stamp follows the path's curve.
     */
    override fun drawStamps(canvas: Canvas, action: DrawingAction) {
        val position = FloatArray(2)
        val tangent = FloatArray(2)

        val pathMeasure = PathMeasure(action.path, false)
        val pathLength = pathMeasure.length
        val config = action.config
        // Spacing equal to the stroke width places stamps edge to edge; the step is held at one
        // pixel so a width below 1 still advances.
        spacing = config.strokeWidth
        var distance = 0
        // The counter starts at 0 on every call instead of action.jitter, so each stroke begins
        // with the first entry from getIndices.
        var jitterIndex = 0

        while (distance < pathLength) {
            val success = pathMeasure.getPosTan(distance.toFloat(), position, tangent)
            if (success) {
                val index = getIndices()[jitterIndex % getIndices().size]

                // Stamp is aligned with the path direction
                drawStampAtTangent(
                    canvas,
                    bitmaps[index],
                    position,
                    tangent,
                    createPaint(config, action.reRender),
                    config.strokeWidth
                )
                // Here the counter advances only after a stamp is drawn, unlike the rotating
                // brushes. A failed getPosTan therefore does not skip an image.
                jitterIndex++
            }
            // Truncation shortens each step: width 12.7 steps 12 pixels, so a path of length 30
            // gets stamps at 0, 12 and 24.
            distance += spacing.toInt().coerceAtLeast(1)
        }
    }

}
