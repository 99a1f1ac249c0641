/*
 * Shows an IMGImageData's object bitmap, scaled to fit the view, with an optional contour outline
 * under it. onDraw maps the data's nonTransparentRect onto the view bounds with a centring matrix.
 * Each stroke type then draws its contour list before the bitmap, so the image covers the inner
 * part of the outline. With no stroke type, the bitmap is drawn alone using imgAlpha.
 * setImgImageData only stores the reference and does not invalidate the view, so callers must
 * request a redraw themselves.
 */
package app.imageeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatImageView
import me.selnotec.imaging.core.ContourPoint
import me.selnotec.imaging.core.IMGImageData
import me.selnotec.imaging.core.StrokeType
import me.selnotec.imaging.utils.isBitmapValid

class ContourStrokeView (context: Context) : AppCompatImageView(context, null) {
    
    val strokePaint = Paint()
    val edgePaint = Paint()
    /**
     * Reused on every draw: it is reset, then copied from a fresh temporary matrix.
     */
    private val matrix = Matrix()
    private var imageData: IMGImageData? = null
    val dashRadio = 1.35f
    val edgeRadio = 2.4f
    private val imagePaint = Paint()

    /**
     * These getters read imageData on each access. With null data they yield empty lists, red,
     * NONE, a null rect and bitmap, and 10 px.
     */
    private val contoursBroken: List<List<ContourPoint>>
        get() = imageData?.contoursBroken ?: arrayListOf()

    private val contoursEdge: List<List<ContourPoint>>
        get() = imageData?.contoursEdge ?: arrayListOf()

    private val contoursExpand: List<List<ContourPoint>>
        get() = imageData?.contoursExpand ?: arrayListOf()

    private val strokeColor: Int
        get() = imageData?.strokeColor ?: Color.RED

    private val strokeType: StrokeType
        get() = imageData?.strokeType ?: StrokeType.NONE

    /**
     * Source rectangle for the fit mapping; the bitmap is drawn at 0,0 in this same coordinate
     * space.
     */
    val rectF: RectF?
        get() = imageData?.nonTransparentRect

    private val strokeWidth: Float
        get() = imageData?.strokeSize ?: 10.0f

    val bitmap: Bitmap?
        get() = imageData?.objectBitmap

    /**
     * Runs before any data can be set, so these values always come from the fallbacks; onDraw
     * applies them again with real data anyway.
     */
    init {
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.style = Paint.Style.STROKE
        edgePaint.color = strokeColor
        edgePaint.strokeWidth = strokeWidth
        edgePaint.isAntiAlias = true
        edgePaint.isDither = true
        edgePaint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
 
        // Everything below is skipped unless isBitmapValid accepts the bitmap; several branches
        // below dereference bitmap with !!.
        if (!isBitmapValid(bitmap)) { return }

        // This copies the data rectangle before the local rectF, holding the view bounds, shadows
        // the property of the same name.
        val viewRectF = RectF(rectF)
        val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        matrix.reset()
        Matrix().run {
            // CENTER scales evenly to fit and then centres. A 200x100 rect in a 400x400 view
            // scales by 2 to 400x200 and is moved 100 px down.
            setRectToRect(viewRectF, rectF, Matrix.ScaleToFit.CENTER)
            matrix.set(this)
        }


        canvas.save()
        // From here on, drawing is in the data's source coordinates; the closing restore keeps
        // this mapping out of later drawing.
        canvas.concat(matrix)

        // Stroke style
        strokePaint.strokeJoin = Paint.Join.ROUND // 设置外边框连接处形状
        strokePaint.strokeCap = Paint.Cap.ROUND // 设置边框线腿的形状
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.pathEffect = CornerPathEffect(10f) // 设置线段连接处的样式为圆弧

        // centre contour style
        edgePaint.strokeCap = Paint.Cap.ROUND // 设置边框线腿的形状
        edgePaint.color = strokeColor
        edgePaint.strokeWidth = strokeWidth


        edgePaint.isAntiAlias = true
        edgePaint.isDither = true
        edgePaint.style = Paint.Style.STROKE
        edgePaint.pathEffect = null

        // Every stroked branch draws contours first and the bitmap last, with a null paint, so
        // imgAlpha only takes effect in the default branch.
        when (strokeType) {
            StrokeType.STROKE_LEFT_TRANSE -> {
                strokePaint.style = Paint.Style.FILL
                edgePaint.pathEffect = CornerPathEffect(10f)

                canvas.save()
                // The shift is applied after concat, so it is in source units and then scaled by
                // the matrix; a 10 px stroke in a view scaled by 2 moves 20 screen pixels.
                canvas.translate(-strokeWidth, 0f)
                drawContours(contoursEdge) { path ->
                    canvas.drawPath(path, edgePaint)
                }
                canvas.restore()

                // Drawn after restore, so the bitmap itself is not shifted with the edge outline.
                canvas.drawBitmap(bitmap!!, 0f, 0f, null)
            }

            StrokeType.STROKE_BROKEN -> {
                if (bitmap != null) {
                    strokePaint.style = Paint.Style.FILL
                    strokePaint.strokeWidth = this.strokeWidth * 0.5f
                    edgePaint.strokeWidth = this.strokeWidth * 0.4f

                    drawContours(contoursBroken) { path ->
                        canvas.drawPath(path, strokePaint)
                        canvas.drawPath(path, edgePaint)
                    }

                    canvas.drawBitmap(bitmap!!, 0f, 0f, null)
                }
            }

            StrokeType.STROKE_BORDER -> {
                strokePaint.strokeWidth = this.strokeWidth * 1.3f

                if (bitmap != null) {
                    drawContours(contoursExpand) { path ->
                        canvas.drawPath(path, strokePaint)
                    }

                    canvas.drawBitmap(bitmap!!, 0f, 0f, null)
                }
            }

            StrokeType.STROKE_DASH -> {
                // Same dash maths as the drawable: 13.5 px wide, 27 px on and 29.7 px off at the
                // default width, all before the matrix scaling.
                strokePaint.strokeWidth = this.strokeWidth * dashRadio

                val intervalsArr = floatArrayOf(
                    this.strokeWidth * 2 * dashRadio, this.strokeWidth * 2.2f * dashRadio
                )
                strokePaint.pathEffect = DashPathEffect(intervalsArr, this.strokeWidth / 4f)

                drawContours(contoursExpand) { path ->
                    canvas.drawPath(path, strokePaint)
                }

                canvas.drawBitmap(bitmap!!, 0f, 0f, null)
            }

            StrokeType.STROKE_LINE -> {
                strokePaint.strokeWidth = this.strokeWidth * edgeRadio

                drawContours(contoursEdge) { path ->
                    canvas.drawPath(path, strokePaint)
                }

                canvas.drawBitmap(bitmap!!, 0f, 0f, null)
            }

            else -> {
                // Missing data counts as fully opaque.
                imagePaint.alpha = imageData?.imgAlpha ?: 255
                canvas.drawBitmap(bitmap!!, 0f, 0f, imagePaint)
            }
        }

        canvas.restore()
    }

    fun getImgImageData(): IMGImageData? = imageData

    /**
     * Only stores the reference; nothing here triggers a redraw.
     */
    fun setImgImageData(imageData: IMGImageData?) {
        this.imageData = imageData
    }

    companion object {
        /**
         * Builds one Path per contour and closes only contours with more than two points. An empty
         * contour still reaches onDraw.
         */
        private fun drawContours(
            contours: List<List<ContourPoint>>, onDraw: (path: Path) -> Unit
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
