/*
 * Draws an outline along contour point lists from an IMGImageData. The data's stroke type picks
 * which list is used and how the two paints are set up. draw rebuilds both paints from imageData
 * on every call. It then passes the chosen list to drawContours, which builds one Path per contour
 * and hands it to a lambda that draws it. No bitmap is drawn here: with no data or type NONE,
 * nothing appears. requestedAlpha, stored by setAlpha, is applied on top of the stroke colour's
 * own alpha.
 */
package app.imageeditor.view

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

class ContourStrokeDrawable : Drawable() {

    /**
     * Public and mutable, but draw overwrites colour, width, style and path effect on each call,
     * so outside changes to these don't last past the next draw.
     */
    val strokePaint = Paint()
    val edgePaint = Paint()
    var imageData: IMGImageData? = null
    private val dashRadio = 1.35f
    private val edgeRadio = 2.4f
    private val imagePaint = Paint()
    private var requestedAlpha = 255

    /**
     * Falls back to 10 px when no data is set; every width in draw is a multiple of this value.
     */
    private val strokeWidth: Float
        get() = imageData?.strokeSize ?: 10.0f

    override fun draw(canvas: Canvas) {
        canvas.save()

        // Stroke style
        strokePaint.strokeJoin = Paint.Join.ROUND // 设置外边框连接处形状
        strokePaint.strokeCap = Paint.Cap.ROUND // 设置边框线腿的形状
        strokePaint.color = imageData?.strokeColor ?: Color.RED
        // Setting color just above resets alpha to the colour's own, so this line must follow it;
        // an opaque colour with requestedAlpha 128 gives 255 * 128 / 255 = 128.
        strokePaint.alpha = strokePaint.alpha * requestedAlpha / 255
        strokePaint.strokeWidth = this.strokeWidth
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.pathEffect = CornerPathEffect(10f) // 设置线段连接处的样式为圆弧


        // centre contour style
        edgePaint.strokeCap = Paint.Cap.ROUND // 设置边框线腿的形状
        edgePaint.color = imageData?.strokeColor ?: Color.RED
        edgePaint.strokeWidth = this.strokeWidth
        edgePaint.isAntiAlias = true
        edgePaint.isDither = true
        edgePaint.style = Paint.Style.STROKE
        // Cleared on each draw because the LEFT_TRANSE branch gives edgePaint a corner effect that
        // would otherwise carry into a later BROKEN draw.
        edgePaint.pathEffect = null

        when (imageData?.strokeType ?: StrokeType.NONE) {
            StrokeType.STROKE_LEFT_TRANSE -> {
                strokePaint.style = Paint.Style.FILL
                edgePaint.pathEffect = CornerPathEffect(10f)

                // The left shift by one stroke width is bracketed by its own save/restore, so it
                // stays inside this branch.
                canvas.save()
                canvas.translate(-strokeWidth, 0f)
                drawContours(imageData?.contoursEdge ?: arrayListOf()) { path ->
                    canvas.drawPath(path, edgePaint)
                }
                canvas.restore()
            }

            // Each broken contour is painted twice with the same path: by strokePaint at half
            // width, then by edgePaint at 0.4 width, giving 5 px and 4 px at the default size.
            StrokeType.STROKE_BROKEN -> {
                strokePaint.style = Paint.Style.FILL
                strokePaint.strokeWidth = this.strokeWidth * 0.5f
                edgePaint.strokeWidth = this.strokeWidth * 0.4f

                drawContours(imageData?.contoursBroken ?: arrayListOf()) { path ->
                    canvas.drawPath(path, strokePaint)
                    canvas.drawPath(path, edgePaint)
                }
            }

            StrokeType.STROKE_BORDER -> {
                strokePaint.strokeWidth = this.strokeWidth * 1.3f

                drawContours(imageData?.contoursExpand ?: arrayListOf()) { path ->
                    canvas.drawPath(path, strokePaint)
                }
            }

            // Dash lengths scale with the width. At width 10 the line is 13.5 px wide, with dashes
            // of 27 px and gaps of 29.7 px, and the phase of 2.5 px shifts where the pattern
            // starts.
            StrokeType.STROKE_DASH -> {
                strokePaint.strokeWidth = this.strokeWidth * dashRadio

                val intervalsArr = floatArrayOf(
                    this.strokeWidth * 2 * dashRadio,
                    this.strokeWidth * 2.2f * dashRadio
                )
                strokePaint.pathEffect = DashPathEffect(intervalsArr, this.strokeWidth / 4f)
                drawContours(imageData?.contoursExpand ?: arrayListOf()) { path ->
                    canvas.drawPath(path, strokePaint)
                }
            }

            // Uses the same edge contours as LEFT_TRANSE, but unshifted and 2.4 times as wide (24
            // px at the default size).
            StrokeType.STROKE_LINE -> {
                strokePaint.strokeWidth = this.strokeWidth * edgeRadio

                drawContours(imageData?.contoursEdge ?: arrayListOf()) { path ->
                    canvas.drawPath(path, strokePaint)
                }
            }

            else -> {}
        }

        canvas.restore()
    }

    /**
     * The value is kept in requestedAlpha because draw reassigns strokePaint.color, which replaces
     * the alpha set directly on the paint here.
     */
    override fun setAlpha(alpha: Int) {
        requestedAlpha = alpha
        strokePaint.alpha = alpha
    }

    /**
     * Only strokePaint gets the filter; edgePaint is drawn without one.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
    }

    @Suppress("deprecation")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        /**
         * Each contour starts with moveTo on its first point and continues with lineTo on the
         * rest. Contours with more than two points get a segment back to the start, so single
         * points and two-point lines stay open. An empty contour still reaches onDraw with an
         * empty path.
         */
        private fun drawContours(
            contours: List<List<ContourPoint>>,
            onDraw: (path: Path) -> Unit
        ) {
            for (contour in contours) {
                val path = Path()

                for (i in contour.indices) {
                    if (i == 0) {
                        path.moveTo(contour[i].x.toFloat(), contour[i].y.toFloat())
                    } else {
                        path.lineTo(contour[i].x.toFloat(), contour[i].y.toFloat())
                    }
                }
                if (contour.size > 2) {
                    path.lineTo(contour[0].x.toFloat(), contour[0].y.toFloat())
                }

                onDraw(path)
            }
        }
    }
}
