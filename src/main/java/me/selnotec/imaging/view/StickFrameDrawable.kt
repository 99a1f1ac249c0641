/*
 * Keeps two paints, linePaint for the main line and overlayPaint for a second stroke, and
 * updatePaints re-derives their dash effects, widths and overlay alpha whenever the style, width
 * or alpha changes. draw takes the path from currentOutline and passes it, with the canvas and
 * this drawable, to the closure class for the current style. The border and shifted-shadow styles
 * change the width or the path around that call. The color setter only recolours linePaint,
 * because no derived value depends on the colour.
 */
package me.selnotec.imaging.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import me.selnotec.imaging.core.StrokeType

/**
 * Draws the outline of an image sticker in one of the stroke styles: a solid line (STROKE_LINE),
 * a dashed line (STROKE_DASH), a line broken by gaps of a second colour (STROKE_BROKEN), a thick
 * border (STROKE_BORDER), or a line with a shifted shadow copy (STROKE_LEFT_TRANSE). The outline
 * is the sticker's contour path, or the bounds when no path was given.
 */
class StickFrameDrawable(
    strokeType: StrokeType = StrokeType.NONE,
    color: Int = Color.WHITE,
    strokeWidth: Float = 6f,
) : Drawable() {

    var strokeType: StrokeType = strokeType
        set(value) {
            field = value
            updatePaints()
            invalidateSelf()
        }

    /** The sticker's contour, in the drawable's coordinates. */
    var outline: Path? = null
        set(value) {
            field = value
            invalidateSelf()
        }

    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        this.color = color
        this.strokeWidth = strokeWidth
    }

    val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        this.color = Color.BLACK
        this.strokeWidth = strokeWidth
    }

    var color: Int
        get() = linePaint.color
        set(value) {
            linePaint.color = value
            invalidateSelf()
        }

    var strokeWidth: Float
        get() = linePaint.strokeWidth
        set(value) {
            linePaint.strokeWidth = value
            updatePaints()
            invalidateSelf()
        }

    private val boundsPath = Path()
    private val shiftedPath = Path()
    private val shift = Matrix()

    /**
     * This block must stay below the paint properties: Kotlin runs initializers in declaration
     * order, and updatePaints reads both paints. The strokeType setter does not run for the
     * constructor value, so this call applies it.
     */
    init {
        updatePaints()
    }

    private fun updatePaints() {
        val width = linePaint.strokeWidth
        // Both effects are cleared first, so switching style does not keep the previous style's
        // dash.
        linePaint.pathEffect = null
        overlayPaint.pathEffect = null
        overlayPaint.alpha = linePaint.alpha
        overlayPaint.strokeWidth = width
        when (strokeType) {
            // Dashes scale with the width: at width 6 the line is 18 on and 12 off, and the broken
            // overlay is 12 on and 24 off.
            StrokeType.STROKE_DASH -> linePaint.pathEffect = DashPathEffect(floatArrayOf(width * 3, width * 2), 0f)
            StrokeType.STROKE_BROKEN -> overlayPaint.pathEffect = DashPathEffect(floatArrayOf(width * 2, width * 4), 0f)
            StrokeType.STROKE_BORDER -> Unit
            // The shadow gets about half of the line's opacity: alpha 255 gives 128, and alpha 100
            // gives 50.
            StrokeType.STROKE_LEFT_TRANSE -> overlayPaint.alpha = linePaint.alpha * 0x80 / 0xFF
            else -> Unit
        }
    }

    private fun currentOutline(): Path {
        outline?.let { return it }
        boundsPath.reset()
        // Inset by half the stroke so the line stays inside the bounds: bounds 0,0,100,100 at
        // width 6 give the rectangle 3,3,97,97. A given outline is used as it is, with no inset.
        val inset = linePaint.strokeWidth / 2
        boundsPath.addRect(
            bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset,
            Path.Direction.CW,
        )
        return boundsPath
    }

    override fun draw(canvas: Canvas) {
        val path = currentOutline()
        when (strokeType) {
            StrokeType.NONE -> Unit
            StrokeType.STROKE_LINE -> StickFrameDrawableDrawEdgeClosure(canvas, this).invoke(path)
            StrokeType.STROKE_DASH -> StickFrameDrawableDrawDashClosure(canvas, this).invoke(path)
            StrokeType.STROKE_BROKEN -> StickFrameDrawableDrawBrokenClosure(canvas, this).invoke(path)
            StrokeType.STROKE_BORDER -> {
                val width = linePaint.strokeWidth
                // The width is doubled only around the closure call and then put back, so the
                // stored width stays as it was set.
                linePaint.strokeWidth = width * 2
                StickFrameDrawableDrawBorderClosure(canvas, this).invoke(path)
                linePaint.strokeWidth = width
            }
            StrokeType.STROKE_LEFT_TRANSE -> {
                // The shadow moves left and down by 1.5 widths: at width 6 the shift is (-9, 9).
                val offset = linePaint.strokeWidth * 1.5f
                shift.setTranslate(-offset, offset)
                path.transform(shift, shiftedPath)
                // The shifted copy goes first, so the line itself stays on top of its shadow.
                StickFrameDrawableDrawLeftTransClosure(canvas, this).invoke(shiftedPath)
                canvas.drawPath(path, linePaint)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        linePaint.alpha = alpha
        // Re-derives the overlay alpha, which follows the line's alpha for the shadow style.
        updatePaints()
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        linePaint.colorFilter = colorFilter
        overlayPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
