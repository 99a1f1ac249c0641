/*
 * Stamps planet bitmaps at each recorded touch point, choosing the bitmap size from the point's
 * speed and its rotation from a fixed list of angles. The paint uses the SCREEN blend mode, which
 * can only lighten what is already on the canvas. Four lists of four bitmaps, one per size, are
 * decoded at construction. One running index, starting at the action's jitter, picks both the
 * bitmap within a size and the angle, so the same points and jitter always produce the same
 * stamps.
 */
package app.brush

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class ScreenStampBrush(
    drawContext: DrawingRenderer,
) :
    StampBrush(drawContext) {

    override fun draw(canvas: Canvas, action: DrawingAction) {
        drawStamps(canvas, action)
    }

    override fun createPaint(config: BrushConfig, isPreview: Boolean): Paint {
        val target = when (isPreview) {
            true -> selectedPaint
            false -> normalPaint
        }
        return target.apply {
            reset()
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = config.strokeWidth
            alpha = config.alpha
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
        }
    }

    private val tinyStamps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_tiny_orange),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_tiny_red),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_tiny_purple_star),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_tiny_green),
    )

    private val smallStamps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_small_orange),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_small_red),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_small_purple_star),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_small_green),
    )

    private val mediumStamps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_medium_orange),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_medium_red),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_medium_purple_star),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_medium_green),
    )

    private val largeStamps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_large_orange),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_large_red),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_large_purple_star),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.planet_stamp_large_green),
    )

    /**
     * 24 angles in 15° steps; stamps take them in this order, turning 15° each time up to 180°,
     * then continuing through the negatives before wrapping to 0°.
     */
    private val angles = listOf<Float>(
        0f, 15f, 30f, 45f, 60f, 75f, 90f, 105f, 120f, 135f, 150f, 165f, 180f,
        // Negative angles
        -15f, -30f, -45f, -60f, -75f, -90f, -105f, -120f, -135f, -150f, -165f,
    )

    override fun drawStamps(canvas: Canvas, action: DrawingAction) {
        val angles = this.angles

        val angleSize = angles.size
        var index = action.jitter

        // Stamps sit on the recorded points rather than at fixed distances along the path, so
        // their spacing follows how far apart the points were recorded.
        for (inspectPoint in action.points) {
            val inspectPointF = inspectPoint.pointF
            val endPosition = floatArrayOf(inspectPointF.x, inspectPointF.y)

            val speed = inspectPoint.speed
            // The first matching branch wins: above 10 is large, 6..10 medium, 2..6 small,
            // anything else tiny; e.g. speed 10 and 6 are medium, 2 is small, 1.5 is tiny.
            val bitmap = when {
                speed > 10f -> {
                    // getIndices is built from getStamps, which returns largeStamps, so the
                    // indices are 0..3; they are reused for the other three lists, which have the
                    // same length.
                    largeStamps[getIndices()[index % getIndices().size]]
                }

                speed in 6f..10f -> {
                    mediumStamps[getIndices()[index % getIndices().size]]
                }

                speed in 2f..6f -> {
                    smallStamps[getIndices()[index % getIndices().size]]
                }

                else -> {
                    tinyStamps[getIndices()[index % getIndices().size]]
                }
            }

            // E.g. with jitter 0, the fifth point (index 4) takes the first bitmap of its size (4
            // % 4 = 0) and an angle of 60°.
            val rotationDegree = angles[index % angleSize]

            drawStamp(
                canvas,
                bitmap,
                endPosition,
                rotationDegree,
                preparePaint(action.config, action.reRender),
                action.config.strokeWidth
            )

            index++
        }
    }

    /**
     * The large list is the reference that the base class builds getIndices from.
     */
    override fun getStamps() = largeStamps
}
