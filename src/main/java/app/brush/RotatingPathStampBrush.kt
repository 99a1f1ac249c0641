/*
 * Draws a stroke as tinted stamps placed along the action's path, each turned to one of 24 fixed
 * angles. drawStamps measures the path, steps along it in whole pixels, and picks a bitmap through
 * getIndices and an angle, both by a counter seeded from action.jitter. For every stamp it
 * rebuilds the reused paint through createPaint, passing action.reRender as the selected flag. It
 * does not override isLooping.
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

class RotatingPathStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * Indices from getIndices are used directly to read this four-element list in drawStamps.
     */
    private val bitmaps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.square_small),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_c1a),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_c1b),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.brush_c1c),
    )

    /**
     * There are 24 angles in 15° steps, from 0 to 180 and then -15 to -165. A counter value of 27
     * wraps to 27 % 24 = 3, which gives 45°.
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
                // SRC_IN keeps the stamp's alpha shape and fills its visible pixels with
                // config.color, so every stamp takes on the stroke color.
                colorFilter = PorterDuffColorFilter(
                    config.color,
                    PorterDuff.Mode.SRC_IN
                )
            }
        return paint
    }

    override fun drawStamps(canvas: Canvas, action: DrawingAction) {
        // These two arrays are reused for every getPosTan call in the loop below.
        val position = FloatArray(2)
        val tangent = FloatArray(2)
        val config = action.config
        // Stamps are placed at a fifth of the stroke width apart
        spacing = config.strokeWidth * 0.2f

        // A new PathMeasure is built on each call, so it always reflects the action's current
        // path.
        val pathMeasure = PathMeasure(action.path, false)
        val pathLength = pathMeasure.length
        val angleCount = angles.size
        // As an Int, distance advances by the truncated spacing, held at one pixel at least so a
        // stroke width under 5 still moves along the path.
        var distance = 0
        // Seeding from action.jitter lets redrawing the same action repeat the same stamp and
        // angle sequence.
        var jitterIndex = action.jitter

        while (distance < pathLength) {
            // When getPosTan fails, no stamp is drawn, but the counter below still advances. A
            // skipped position therefore also skips one angle.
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
            // Stroke width 20 gives a spacing of 4, so stamps fall at distances 0, 4, 8 and so on.
            // Width 3 gives 0.6, which truncates to 0 and is raised to 1.
            jitterIndex++
            distance += spacing.toInt().coerceAtLeast(1)
        }
    }

}
