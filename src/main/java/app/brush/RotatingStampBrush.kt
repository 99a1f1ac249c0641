/*
 * Draws a stroke as tinted copies of one brush image, each turned to one of 24 fixed angles as it
 * steps along the action's path. drawStamps measures the path, advances in whole-pixel steps, and
 * uses a counter seeded from action.jitter to choose a bitmap through getIndices and an angle.
 * createPaint runs for every stamp, resetting the shared paint and adding an SRC_IN tint of
 * config.color. Because all six bitmaps come from the same drawable, only rotation and position
 * vary between stamps.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class RotatingStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * The same drawable is decoded six times into separate bitmaps, so any index from getIndices
     * gives an identical image.
     */
    private val bitmaps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_small),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_small),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_small),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_small),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_small),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_small),
    )

    /**
     * With 24 entries, the angle repeats every 24 stamps. A seed of 5 starts the stroke at 75°.
     */
    private val angles = listOf(
        0f, 15f, 30f, 45f, 60f, 75f, 90f, 105f, 120f, 135f, 150f, 165f,
        180f, -15f, -30f, -45f, -60f, -75f, -90f, -105f, -120f, -135f, -150f, -165f
    )

    override fun getStamps(): List<Bitmap> = bitmaps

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
                // The tint replaces the image's colors with config.color and keeps its
                // transparency, so the stamps follow the chosen stroke color.
                colorFilter = PorterDuffColorFilter(
                    config.color,
                    PorterDuff.Mode.SRC_IN
                )
            }
        return paint
    }

    /**
     * spacing is written to the inherited field, so its value after a call reflects this action's
     * stroke width.
     */
    override fun drawStamps(canvas: Canvas, action: DrawingAction) {
        val position = FloatArray(2)
        val tangent = FloatArray(2)
        val config = action.config
        // Stamps are placed at a fifth of the stroke width apart
        spacing = config.strokeWidth * 0.2f

        val pathMeasure = PathMeasure(action.path, false)
        val pathLength = pathMeasure.length
        val angleCount = angles.size
        // Distance is an Int, so spacing is truncated each step; with a stroke width below 5,
        // the step is held at one pixel so distance still advances along the path.
        var distance = 0
        // Drawing the same action again with the same jitter reproduces the same sequence of
        // angles.
        var jitterIndex = action.jitter

        while (distance < pathLength) {
            // If getPosTan fails for a distance, that stamp is skipped. The counter still moves
            // on, keeping the angle sequence tied to position along the path.
            val success = pathMeasure.getPosTan(distance.toFloat(), position, tangent)
            if (success) {
                val index = getIndices()[jitterIndex % getIndices().size]
                val angle = angles[jitterIndex % angleCount]

                drawStamp(
                    canvas,
                    bitmaps[index],
                    position,
                    angle,
                    createPaint(config, action.reRender),
                    config.strokeWidth
                )
            }
            // The counter advances on every step. Width 12 gives a spacing of 2.4, truncated to a
            // step of 2, so a path of length 10 gets stamps at 0, 2, 4, 6 and 8, five in all.
            jitterIndex++
            distance += spacing.toInt().coerceAtLeast(1)
        }
    }

}
