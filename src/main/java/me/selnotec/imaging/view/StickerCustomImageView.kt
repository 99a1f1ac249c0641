/*
 * AppCompatImageView draws the picture first. onDraw then works out where the drawable lands,
 * builds a rectangular outline there and passes it, with the canvas and this view, to the closure
 * class for the current style. updatePaints sets the dash effects and the overlay alpha whenever
 * the style changes. Unlike StickFrameDrawable, the overlay alpha here is fixed instead of
 * following the line's alpha, and the outline is always the picture's rectangle.
 */
package me.selnotec.imaging.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import me.selnotec.imaging.core.StrokeType

/**
 * The image of an image sticker, with its outline drawn in the chosen stroke style around the
 * shown picture (see StickFrameDrawable for the styles).
 */
open class StickerCustomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    var strokeType: StrokeType = StrokeType.NONE
        set(value) {
            field = value
            updatePaints()
            invalidate()
        }

    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        color = Color.WHITE
        // Half of 6 dp: at density 2 the line is 6 px wide.
        strokeWidth = 6f * resources.displayMetrics.density / 2f
    }

    val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
    }

    var strokeColor: Int
        get() = linePaint.color
        set(value) {
            linePaint.color = value
            invalidate()
        }

    private val outline = Path()
    private val shifted = Path()
    private val rect = RectF()
    private val shift = Matrix()

    /**
     * This block stays below the paints because initializers run in order. The strokeType setter
     * does not run for the initial value.
     */
    init {
        updatePaints()
    }

    private fun updatePaints() {
        val width = linePaint.strokeWidth
        linePaint.pathEffect = null
        overlayPaint.pathEffect = null
        overlayPaint.strokeWidth = width
        overlayPaint.alpha = 0xFF
        when (strokeType) {
            StrokeType.STROKE_DASH -> linePaint.pathEffect = DashPathEffect(floatArrayOf(width * 3, width * 2), 0f)
            StrokeType.STROKE_BROKEN -> overlayPaint.pathEffect = DashPathEffect(floatArrayOf(width * 2, width * 4), 0f)
            // The shadow is half opaque, whatever the line's own alpha is.
            StrokeType.STROKE_LEFT_TRANSE -> overlayPaint.alpha = 0x80
            else -> Unit
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strokeType == StrokeType.NONE) return
        val d = drawable ?: return
        // The drawable's intrinsic box, mapped by imageMatrix, is where the picture appears in the
        // content area, and adding the padding moves it into view coordinates. For a 200×100
        // drawable at scale 0.5 with 8 px padding, the box is 8,8,108,58, and a 3 px line then
        // insets it to 9.5,9.5,106.5,56.5.
        rect.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(rect)
        rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        val inset = linePaint.strokeWidth / 2
        rect.inset(inset, inset)
        outline.reset()
        outline.addRect(rect, Path.Direction.CW)
        when (strokeType) {
            StrokeType.STROKE_LINE -> StickerCustomImageViewDrawEdgeClosure(canvas, this).invoke(outline)
            StrokeType.STROKE_DASH -> StickerCustomImageViewDrawDashClosure(canvas, this).invoke(outline)
            StrokeType.STROKE_BROKEN -> StickerCustomImageViewDrawBrokenClosure(canvas, this).invoke(outline)
            StrokeType.STROKE_BORDER -> {
                val width = linePaint.strokeWidth
                // The width is doubled only for the closure call and then restored.
                linePaint.strokeWidth = width * 2
                StickerCustomImageViewDrawBorderClosure(canvas, this).invoke(outline)
                linePaint.strokeWidth = width
            }
            StrokeType.STROKE_LEFT_TRANSE -> {
                // The shadow is shifted left and down by 1.5 widths and drawn before the line, so
                // the line stays on top of it.
                val offset = linePaint.strokeWidth * 1.5f
                shift.setTranslate(-offset, offset)
                outline.transform(shift, shifted)
                StickerCustomImageViewDrawLeftTransClosure(canvas, this).invoke(shifted)
                canvas.drawPath(outline, linePaint)
            }
            StrokeType.NONE -> Unit
        }
    }
}
