/*
 * Draws an image object with an outline style chosen by its stroke type. Every setting is read
 * from the nullable imgImageData through getters with fallbacks, so a new data object takes effect
 * on the next draw. onDraw maps the object's non-transparent bounds onto the view, restyles both
 * paints on each pass, and turns the contour set that matches the stroke type into paths with
 * buildContourPaths. It hands each path to a drawing callback and then draws the bitmap on top.
 */
package app.dispatch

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

class StrokeImageView(context: Context) :
    AppCompatImageView(context, null) {
    /**
     * The getters below read this object on every access, so none of them cache a value.
     */
    var imgImageData: IMGImageData? = null

    val bitmap: Bitmap?
        get() = imgImageData?.objectBitmap

    val rectF: RectF?
        get() = imgImageData?.nonTransparentRect

    private val contoursBroken: List<List<ContourPoint>>
        get() = imgImageData?.contoursBroken ?: emptyList()
    private val contoursExpand: List<List<ContourPoint>>
        get() = imgImageData?.contoursExpand ?: emptyList()
    private val contoursEdge: List<List<ContourPoint>>
        get() = imgImageData?.contoursEdge ?: emptyList()

    /**
     * With no data, the type is NONE, the color red and the width 10.
     */
    private val strokeType: StrokeType
        get() = imgImageData?.strokeType ?: StrokeType.NONE
    private val strokeColor: Int
        get() = imgImageData?.strokeColor ?: Color.RED
    private val strokeWidth: Float
        get() = imgImageData?.strokeSize ?: 10f

    /**
     * Public, so path callbacks that receive the view can reach it.
     */
    val strokePaint: Paint = Paint()
    private val fillPaint: Paint
    private val matrix: Matrix = Matrix()
    private val alphaPaint: Paint = Paint()

    val dashRadio: Float = 1.35f
    val edgeRadio: Float = 2.4f

    /**
     * At construction imgImageData is still null, so both paints start red and 10 wide; onDraw
     * sets them again before each draw.
     */
    init {

        strokePaint.setColor(strokeColor)
        strokePaint.setStrokeWidth(strokeWidth)
        strokePaint.setAntiAlias(true)
        strokePaint.setDither(true)
        strokePaint.setStyle(Paint.Style.STROKE)

        fillPaint = Paint()
        fillPaint.setColor(strokeColor)
        fillPaint.setStrokeWidth(strokeWidth)
        fillPaint.setAntiAlias(true)
        fillPaint.setDither(true)
        fillPaint.setStyle(Paint.Style.STROKE)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without a valid object bitmap, only what the base image view draws appears.
        if (!isBitmapValid(bitmap)) {
            return
        }

        val nonTransparentRect = RectF(
            rectF
        )

        val mImageWidth = getMeasuredWidth().toFloat()
        val mImageHeight = getMeasuredHeight().toFloat()

        val mImageRectF = RectF(
            0f,
            0f,
            mImageWidth,
            mImageHeight
        )

        matrix.reset()
        val matrixToFit = Matrix()
        // CENTER scales uniformly, fitting the bounds on the tighter axis and centring them on the
        // other; a 200×100 rect at the origin in a 400×400 view scales by 2 and shifts down 100.
        matrixToFit.setRectToRect(nonTransparentRect, mImageRectF, Matrix.ScaleToFit.CENTER)
        matrix.set(matrixToFit)


        // Everything until the final restore is drawn in bitmap coordinates, so widths and offsets
        // scale with the matrix.
        canvas.save()
        canvas.concat(matrix)
        strokePaint.setStrokeJoin(Paint.Join.ROUND)
        strokePaint.setStrokeCap(Paint.Cap.ROUND)
        strokePaint.setColor(strokeColor)
        strokePaint.setStrokeWidth(strokeWidth)
        strokePaint.setAntiAlias(true)
        strokePaint.setDither(true)
        strokePaint.setStyle(Paint.Style.STROKE)
        strokePaint.setPathEffect(CornerPathEffect(10f))

        fillPaint.setStrokeCap(Paint.Cap.ROUND)
        fillPaint.setColor(strokeColor)
        fillPaint.setStrokeWidth(strokeWidth)
        fillPaint.setAntiAlias(true)
        fillPaint.setDither(true)
        fillPaint.setStyle(Paint.Style.STROKE)
        fillPaint.setPathEffect(null)

        // Each outline is drawn before the bitmap, so the bitmap covers any part of the outline
        // that overlaps it.
        when (strokeType) {
            StrokeType.STROKE_LINE -> {
                // For width 10 the edge stroke is 24 wide.
                strokePaint.setStrokeWidth(strokeWidth * edgeRadio)
                buildContourPaths(
                    contoursEdge,
                    MultiQueryCallback(0, canvas, this)
                )
                canvas.drawBitmap(bitmap!!, 0f, 0f, null)
            }

            StrokeType.STROKE_BORDER -> {
                // strokePaint still carries the CornerPathEffect set above here, not a dash
                // effect.
                strokePaint.setStrokeWidth(strokeWidth * 1.3f)
                if (bitmap != null) {
                    buildContourPaths(
                        contoursExpand,
                        DashPathDrawer(0, canvas, this)
                    )
                    canvas.drawBitmap(bitmap!!, 0f, 0f, null)
                }
            }

            StrokeType.STROKE_BROKEN -> {
                if (bitmap != null) {
                    // Each broken contour is drawn with strokePaint in FILL style and then with
                    // fillPaint as a stroke; for width 10, strokePaint is set to 5 and fillPaint
                    // to 4.
                    strokePaint.setStyle(Paint.Style.FILL)
                    strokePaint.setStrokeWidth(strokeWidth * .5f)
                    fillPaint.setStrokeWidth(strokeWidth * .4f)
                    buildContourPaths(
                        contoursBroken,
                        { path -> canvas.drawPath(path, strokePaint); canvas.drawPath(path, fillPaint) }
                    )
                    canvas.drawBitmap(bitmap!!, 0f, 0f, null)
                }
            }

            StrokeType.STROKE_LEFT_TRANSE -> {
                strokePaint.setStyle(Paint.Style.FILL)
                fillPaint.setPathEffect(CornerPathEffect(10f))
                canvas.save()
                // The shift comes after the matrix, so it is strokeWidth bitmap units; at scale 2,
                // width 10 moves the outline 20 pixels left. The bitmap is drawn after restore and
                // is not shifted.
                canvas.translate(-strokeWidth, 0f)
                buildContourPaths(
                    contoursEdge,
                    { path -> canvas.drawPath(path, fillPaint) }
                )
                canvas.restore()
                canvas.drawBitmap(bitmap!!, 0f, 0f, null)
            }

            StrokeType.STROKE_DASH -> {
                val radio = dashRadio
                strokePaint.setStrokeWidth(strokeWidth * radio)
                // For width 10: stroke 13.5, dashes 27 long with gaps of 29.7, starting 2.5 into
                // the pattern; this effect replaces the corner effect.
                val intervals = floatArrayOf(
                    strokeWidth * 2f * radio,
                    strokeWidth * 2.2f * radio,
                )
                val phase = strokeWidth / 4f
                strokePaint.setPathEffect(DashPathEffect(intervals, phase))
                buildContourPaths(
                    contoursExpand,
                    DashPathDrawer(0, canvas, this)
                )
                canvas.drawBitmap(bitmap!!, 0f, 0f, null)
            }

            else -> {
                // NONE and any other type draw only the bitmap, using imgAlpha or full opacity
                // 255.
                alphaPaint.setAlpha(imgImageData?.imgAlpha ?: 255)
                canvas.drawBitmap(bitmap!!, 0f, 0f, alphaPaint)
            }
        }
        canvas.restore()
    }

    companion object {
        /**
         * Builds one Path per contour and passes each to onPath in list order; onPath's return
         * value is ignored.
         */
        fun buildContourPaths(
            contours: List<List<ContourPoint>>,
            onPath: (Path) -> Any?
        ) {
            for (contour in contours) {
                val path = Path()
                for (i in contour.indices) {
                    if (i == 0) {
                        path.moveTo(
                            contour[i].x.toFloat(),
                            contour[i].y.toFloat()
                        )
                    } else {
                        path.lineTo(
                            contour[i].x.toFloat(),
                            contour[i].y.toFloat()
                        )
                    }
                }
                // 闭合多边形
                if (contour.size > 2) {
                    // Contours with three or more points get a final segment back to their start;
                    // one- or two-point contours stay open.
                    path.lineTo(
                        contour[0].x.toFloat(),
                        contour[0].y.toFloat()
                    )
                }
                // An empty contour still yields an empty Path that is passed on.
                onPath(path)
            }
        }
    }
}
