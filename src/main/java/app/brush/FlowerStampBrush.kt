/*
 * Stamps flower bitmaps along a stroke, each turned to follow the path's direction and sized to
 * the stroke width. drawStamps walks the action's path in steps of the stroke width. It picks each
 * bitmap by cycling through the six decoded images, starting from the action's jitter value, and
 * hands it to the base class's tangent helper. The bitmaps are decoded once, when the brush is
 * built, and reused for every stroke.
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

class FlowerStampBrush (drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * Refills the preview or final Paint in place; drawStamps calls it once per stamp, so the same
     * object is reset many times in one stroke.
     */
    override fun createPaint(config: BrushConfig, isPreview: Boolean): Paint {
        val target = when (isPreview) {
            true -> selectedPaint
            false -> normalPaint
        }
        target.reset()
        target.isAntiAlias = true
        target.isDither = true
        target.style = Paint.Style.STROKE
        target.strokeJoin = Paint.Join.ROUND
        target.strokeCap = Paint.Cap.ROUND
        target.strokeWidth = config.strokeWidth
        target.color = config.color
        target.alpha = config.alpha
        return target
    }

    override fun drawStamps(canvas: Canvas, action: DrawingAction) {
        val endPosition = FloatArray(2)
        val endTangent = FloatArray(2)
        val pathMeasure = PathMeasure(action.path, false)
        val pathLength = pathMeasure.length
        val config = action.config

        // Spacing follows the stroke width, so larger flowers sit further apart and do not overlap
        // much; the step along the path is never less than one pixel.
        spacing = config.strokeWidth

        // Starting at jitter shifts which flower opens the stroke; e.g. jitter 8 with six images
        // starts at index 2 (8 % 6).
        var drawIndex = action.jitter
        var distance = 0
        while (distance < pathLength) {
            // A position where getPosTan fails is skipped without advancing drawIndex, so the
            // flower sequence has no gaps.
            if (pathMeasure.getPosTan(distance.toFloat(), endPosition, endTangent)) {
                val index = getIndices()[drawIndex % getIndices().size]
                val stampBitmap = stamps[index]

                drawStampAtTangent(
                    canvas, stampBitmap, endPosition, endTangent,
                    createPaint(config, action.reRender), config.strokeWidth
                )

                drawIndex++
            }
            distance += maxOf(1, spacing.toInt())
        }
    }

    /**
     * Decoded through the renderer's context; the order here is the order in which stamps cycle.
     */
    private val stamps: List<Bitmap> = listOf<Bitmap>(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.flower1),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.flower2),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.flower3),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.flower4),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.flower5),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.flower6),
    )

    override fun getStamps() = stamps
}
