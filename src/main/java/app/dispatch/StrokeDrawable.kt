/*
 * Drawable that outlines image contours in one of five stroke styles taken from imageData, turning
 * each list of contour points into a Path via forEachContourPath. Both paints are reset at the
 * start of every draw, so style-specific changes such as FILL or a dash effect never carry over to
 * the next draw. Without imageData it uses red and width 10 and draws nothing.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import me.selnotec.imaging.core.ContourPoint
import me.selnotec.imaging.core.IMGImageData
import me.selnotec.imaging.core.StrokeType

class StrokeDrawable : Drawable() {
    val strokePaint = Paint()
    var imageData: IMGImageData? = null
    val borderPaint = Paint()
    /**
     * Alpha from setAlpha, kept so draw can scale the stroke color's own alpha by it.
     */
    private var requestedAlpha = 255
    val lineFactor = 2.4f
    val dashFactor = 1.35f


    fun getStrokeWidth(): Float {
        return imageData?.strokeSize ?: 10f
    }


    override fun draw(canvas: Canvas) {
        canvas.save()

        strokePaint.apply {
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = imageData?.strokeColor ?: Color.RED
            // Combines both alphas: a color alpha of 200 with requestedAlpha 128 gives 200 * 128 /
            // 255 = 100 in integer math.
            alpha = Color.alpha(color) * requestedAlpha / 255
            strokeWidth = this@StrokeDrawable.getStrokeWidth()
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            pathEffect = CornerPathEffect(10f)
        }

        borderPaint.apply {
            strokeCap = Paint.Cap.ROUND
            color = imageData?.strokeColor ?: Color.RED
            strokeWidth = this@StrokeDrawable.getStrokeWidth()
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            pathEffect = null
        }

        when (imageData?.strokeType ?: StrokeType.NONE) {
            StrokeType.STROKE_LINE -> {
                // With the default width 10, a line stroke is 24 wide.
                strokePaint.strokeWidth = getStrokeWidth() * lineFactor
                forEachContourPath(imageData?.contoursEdge ?: emptyList()) { path ->
                    canvas.drawPath(path, strokePaint)
                }
            }

            StrokeType.STROKE_DASH -> {
                strokePaint.strokeWidth = getStrokeWidth() * dashFactor
                // At width 10 the stroke is 13.5 wide, with dashes 27 on and 29.7 off at a phase
                // of 2.5.
                strokePaint.pathEffect = DashPathEffect(
                    floatArrayOf(
                        getStrokeWidth() * 2f * dashFactor,
                        getStrokeWidth() * 2.2f * dashFactor
                    ),
                    getStrokeWidth() / 4f
                )
                forEachContourPath(
                    imageData?.contoursExpand ?: emptyList()) { p1 -> canvas.drawPath(p1, strokePaint) }
            }

            StrokeType.STROKE_BROKEN -> {
                // Each outline is drawn first with borderPaint at 0.4 of the width, then filled on
                // top with strokePaint, whose stroke width no longer applies in FILL style.
                strokePaint.style = Paint.Style.FILL
                strokePaint.strokeWidth = getStrokeWidth() * 0.5f
                borderPaint.strokeWidth = getStrokeWidth() * 0.4f
                forEachContourPath(imageData?.contoursBroken ?: emptyList()) { p1 -> canvas.drawPath(p1, borderPaint)
                    canvas.drawPath(p1, strokePaint)
                }
            }

            StrokeType.STROKE_BORDER -> {
                strokePaint.strokeWidth = getStrokeWidth() * 1.3f
                forEachContourPath(imageData?.contoursExpand ?: emptyList()) { p1 -> canvas.drawPath(p1, strokePaint) }
            }

            StrokeType.STROKE_LEFT_TRANSE -> {
                // Only borderPaint draws here, shifted left by one stroke width inside its own
                // save/restore pair so the shift does not reach later drawing.
                strokePaint.style = Paint.Style.FILL
                borderPaint.pathEffect = CornerPathEffect(10f)
                canvas.save()
                canvas.translate(-getStrokeWidth(), 0f)
                forEachContourPath(imageData?.contoursEdge ?: emptyList()) { p1 -> canvas.drawPath(p1, borderPaint) }
                canvas.restore()
            }
            else -> {}
        }

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        requestedAlpha = alpha
        // draw overwrites this alpha with the scaled value, so requestedAlpha is what takes
        // effect.
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only strokePaint gets the filter; borderPaint draws unfiltered.
        strokePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        @JvmStatic
        fun forEachContourPath(contours: List<List<ContourPoint>>, block: (Path) -> Unit) {
            contours.forEach { contour ->
                val path = Path()
                contour.forEachIndexed { index, point ->
                    if (index == 0) {
                        path.moveTo(point.x.toFloat(), point.y.toFloat())
                    } else {
                        path.lineTo(point.x.toFloat(), point.y.toFloat())
                    }
                }
                // Close the outline back to its first point
                if (contour.size > 2) {
                    path.lineTo(contour[0].x.toFloat(), contour[0].y.toFloat())
                }
                block(path)
            }
        }
    }
}
