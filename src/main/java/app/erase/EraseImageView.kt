/*
 * Lets the user erase parts of an image with one finger by recording strokes as paths and cutting
 * them out of the displayed bitmap. onTouchEvent builds strokePath while one pointer is down, and
 * finishStroke turns it into an ErasePath in drawPathList and rebuilds the eraseBitmap cache. Each
 * onDraw paints the ERASE strokes into maskBitmap and removes those pixels from sourceBitmap with
 * a DST_OUT blend inside a saved layer. onLayout must run with a nonzero size before any erasing
 * shows, because it allocates maskBitmap, maskCanvas and eraseBitmap; until then onDraw draws the
 * bitmap unmasked. While a stroke is in progress, a loupe in a top corner repeats the image around
 * the pointer.
 */
package app.erase

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks3.DeferredActionRunnable
import me.selnotec.imaging.view.image.erase.OptionType
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * An image view that holds the touch state, the stroke history and the offscreen masks used to
 * erase its source bitmap.
 */
class EraseImageView(context: Context) : AppCompatImageView(context, null, 0) {
    /**
     * Where the cursor ring is drawn in onDraw; updated only while exactly one pointer is down.
     */
    private var cursorX = 0f
    private var cursorY = 0f
    /**
     * Raw coordinates of the latest touch event, updated on every event; used by the loupe, its
     * corner zones and the clamped moveX and moveY.
     */
    private var pointerX = 0f
    private var pointerY = 0f
    /**
     * Touch-down position; the touch-slop test measures movement from here.
     */
    private var startX = 0f
    private var startY = 0f
    var strokeActive = false
    /**
     * Stays true from touch-down until the finger moves past the touch slop. While it is true,
     * move points are not added to the path, and a cancel discards the stroke.
     */
    private var tapPending = false
    /**
     * Overlay drawn last in onDraw; setFrame and onLayout keep its bounds at the view size.
     */
    private var frameDrawable: Drawable? = null
    /**
     * View-sized scratch mask, cleared and redrawn with every stroke on each frame before it is
     * blended out of the image.
     */
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    /**
     * Cache of the committed ERASE strokes in view coordinates. redrawEraseBitmap rebuilds it so
     * drawStrokes can draw one bitmap instead of every path.
     */
    private var eraseBitmap: Bitmap? = null
    /**
     * Side used when the pointer is in neither corner zone. Each loupe draw sets it, so the loupe
     * stays on the side where it last appeared.
     */
    private var loupeOnLeft = true
    /**
     * Top-corner squares 2 * loupeRadius wide. leftZone covers the top-right corner and rightZone
     * the top-left, so a finger in one corner sends the loupe to the opposite side.
     */
    private val leftZone: RectF = RectF()
    private val rightZone: RectF = RectF()
    private val blurDivisor = 2.5f
    val maxAlpha = 255
    private val erasePaint = Paint()
    /**
     * Paint for the source bitmap; finishStroke resets its alpha to full.
     */
    val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Used both as the layer paint in saveLayer and for the DST_OUT mask draw; onDraw clears its
     * transfer mode after the mask draw so the next layer composites normally.
     */
    private val layerPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val borderPaint = Paint()
    /**
     * Only the stroke widths of these two paints are read, as the source of the cursor ring radius
     * in drawCursor.
     */
    private val smearCursorPaint = Paint()
    private val eraseCursorPaint = Paint()
    private val shadowPaint = Paint()
    val loupeAlpha = 204
    private val clearPaint = Paint()
    private val cursorPaint = Paint()
    private val cursorStrokePaint = Paint()
    /**
     * The stroke in progress, in view coordinates. It is drawn live by drawStrokes and copied into
     * an ErasePath by finishStroke.
     */
    val strokePath = Path()
    /**
     * Gets the same moveTo and lineTo calls as strokePath and is reset with it.
     */
    private val erasePath = Path()
    private val clipPath = Path()

    /**
     * False while redrawEraseBitmap rebuilds the cache, or when there is no cache bitmap yet;
     * drawStrokes then draws each path instead of the cache.
     */
    private var eraseBitmapReady = false

    @get:JvmName("getDrawPathListProperty")
    val drawPathList = ArrayList<ErasePath>()

    private val dstOutMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * 0 before the first touch, 1 for a single-finger gesture, 2 once a second pointer went down.
     * It keeps its value after the gesture ends.
     */
    private var pointerState = 0
    private var blurRadius = 0f
    /**
     * Brush widths in pixels; for example, 25 dp is 75 px on a screen with density 3.0.
     */
    private var eraseWidth = dpToPx(context, 25.0f)
    private var smearWidth = dpToPx(getContext(), 25.0f)
    /**
     * Paint copied from erasePaint on the first finishStroke and then shared by every later
     * committed stroke until setEraseAlpha clears it.
     */
    private var strokePaint: Paint? = null
    private var touching = false
    /**
     * NONE disables drawing: onTouchEvent passes events to the superclass and no cursor is drawn.
     */
    private var drawType: OptionType = OptionType.NONE
    var sourceBitmap: Bitmap? = null
    private val loupeRadius = dpToPx(getContext(), 50.0f)
    private val loupeOffset = dpToPx(getContext(), 10.0f)
    private val viewBounds = RectF()
    private val touchBounds = RectF()
    var backColor = -1000000
    private var circleRadius = 0f
    private var cursorRadius = dpToPx(getContext(), 22.0f)
    /**
     * Slider values that are only stored here and handed back through getPaintProperty.
     */
    private var eraseHardnessProgress = 100
    private var smearHardnessProgress = 100
    private var eraseWidthProgress = 50
    private var smearWidthProgress = 50
    @set:JvmName("setPerspectiveModeProperty")
    var perspectiveMode = false
    /**
     * Compared with the squared integer distance moved, so no square root is needed.
     */
    private val touchSlopSquared: Int
    private val longPressDelay = 100L
    /**
     * Posted longPressDelay ms after a single-finger touch-down and removed again in finishStroke.
     */
    private val delayedRefreshTask = DeferredActionRunnable(this, 1)

    var loupeEnabled = true

    /**
     * Sets up the paints once. The stroke paints use round joins and caps so wide strokes get
     * rounded ends and corners.
     */
    init {
        val paintDrawable = Paint()
        val backgroundPaint = Paint()
        val loupePaint = Paint(Paint.DITHER_FLAG)
        paintDrawable.setAntiAlias(true)
        paintDrawable.setDither(true)
        erasePaint.setAntiAlias(true)
        erasePaint.setDither(true)
        erasePaint.setStyle(Paint.Style.STROKE)
        erasePaint.setStrokeJoin(Paint.Join.ROUND)
        erasePaint.setStrokeCap(Paint.Cap.ROUND)
        erasePaint.setStrokeWidth(eraseWidth)
        erasePaint.setColor(Color.WHITE)
        eraseCursorPaint.setStrokeWidth(eraseWidth)
        smearCursorPaint.setStrokeWidth(smearWidth)
        cursorPaint.setStrokeWidth(3.0f)
        cursorPaint.setColor(Color.WHITE)
        cursorPaint.setStyle(Paint.Style.STROKE)
        cursorPaint.setAntiAlias(true)
        cursorStrokePaint.setStrokeWidth(3.0f)
        cursorStrokePaint.setColor(Color.WHITE)
        cursorStrokePaint.setStyle(Paint.Style.STROKE)
        cursorStrokePaint.setAntiAlias(true)
        // CLEAR makes this paint wipe pixels to transparent wherever it draws.
        clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        clearPaint.setAntiAlias(true)
        clearPaint.setDither(true)
        clearPaint.setStyle(Paint.Style.STROKE)
        clearPaint.setStrokeJoin(Paint.Join.ROUND)
        clearPaint.setStrokeCap(Paint.Cap.ROUND)
        clearPaint.setStrokeWidth(smearWidth)
        shadowPaint.setXfermode(null as Xfermode?)
        shadowPaint.setAntiAlias(true)
        shadowPaint.setDither(true)
        shadowPaint.setColor(Color.parseColor("#4D006cff"))
        shadowPaint.setStrokeWidth(smearWidth)
        shadowPaint.setStyle(Paint.Style.STROKE)
        shadowPaint.setStrokeJoin(Paint.Join.ROUND)
        shadowPaint.setStrokeCap(Paint.Cap.ROUND)
        loupePaint.setStrokeWidth(smearWidth)
        borderPaint.setAntiAlias(true)
        borderPaint.setDither(true)
        borderPaint.setStrokeWidth(2.0f)
        borderPaint.setStyle(Paint.Style.STROKE)
        borderPaint.setColor(Color.WHITE)
        backgroundPaint.setAntiAlias(true)
        backgroundPaint.setDither(true)
        backgroundPaint.setStyle(Paint.Style.FILL)
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        this.touchSlopSquared = touchSlop * touchSlop
    }

    /**
     * pointerX clamped to the range [loupeRadius, width - loupeRadius], so the square copied into
     * the loupe stays inside the view. With width 1080 and radius 150, x = 40 gives 150 and x =
     * 1000 gives 930. If the view is narrower than 2 * radius, the result is loupeRadius.
     */
    private val moveX: Int
        get() {
            val bounds = RectF(
                0.0f,
                0.0f,
                this.width.toFloat(),
                this.height.toFloat()
            )
            return max(
                (bounds.left + this.loupeRadius).toDouble(),
                min((bounds.right - this.loupeRadius).toDouble(), pointerX.toDouble())
            ).toInt()
        }

    /**
     * Same clamp as moveX, applied to pointerY against the view height.
     */
    private val moveY: Int
        get() {
            val bounds = RectF(
                0.0f,
                0.0f,
                this.width.toFloat(),
                this.height.toFloat()
            )
            return max(
                (bounds.top + this.loupeRadius).toDouble(),
                min((bounds.bottom - this.loupeRadius).toDouble(), pointerY.toDouble())
            ).toInt()
        }

    /**
     * Clears eraseBitmap and repaints every committed ERASE stroke with its own paint. If the
     * cache bitmap does not exist yet, it returns before setting eraseBitmapReady, so drawStrokes
     * keeps drawing the paths one by one.
     */
    fun redrawEraseBitmap() {
        eraseBitmapReady = false
        val erasePaths = ArrayList<ErasePath>()
        for (erasePath in drawPathList) {
            if (erasePath.type == OptionType.ERASE) {
                erasePaths.add(erasePath)
            }
        }
        val bitmap = this.eraseBitmap ?: return
        val canvas = Canvas(bitmap)
        bitmap.eraseColor(Color.TRANSPARENT)
        for (erasePath in erasePaths) {
            val width = erasePath.width
            // A width of 0 means the paint keeps its current width. Since committed strokes can
            // share one Paint, each stroke's width must be applied again before it is drawn.
            if (width > 0.0f) {
                erasePath.paint.setStrokeWidth(width)
            }
            canvas.drawPath(erasePath.path, erasePath.paint)
        }
        eraseBitmapReady = true;
    }

    /**
     * Paints the stroke history and then the current stroke onto the canvas. With forceVector it
     * maps view-space paths back into bitmap space through the inverse image matrix. Without it,
     * it uses the eraseBitmap cache when that is ready.
     */
    fun drawStrokes(canvas: Canvas, strokes: List<ErasePath>, currentPath: Path, forceVector: Boolean) {
        // Inverse of imageMatrix; it maps paths drawn in view coordinates into the source bitmap's
        // pixel coordinates.
        val matrix = if (forceVector) Matrix().also { imageMatrix.invert(it) } else null
        // Stroke widths are scaled by the inverse matrix's vertical scale factor
        val scale = matrix?.let { val v = FloatArray(9); it.getValues(v); hypot(v[Matrix.MSKEW_X].toDouble(), v[Matrix.MSCALE_Y].toDouble()).toFloat() } ?: 1f
        // The cache is in view coordinates, so it cannot serve a bitmap-sized canvas; in that case
        // every path is drawn again.
        if (!eraseBitmapReady || forceVector) {
            for (stroke in strokes) {
                val paint = stroke.paint
                var path = stroke.path
                val width = stroke.width
                if (width > 0f) {
                    paint.strokeWidth = width
                }
                if (matrix != null) {
                    val dst = Path()
                    path.transform(matrix, dst)
                    path = dst
                }
                // The width is scaled only for this draw and then restored, so the shared paint
                // keeps its view-space width. For example, with an image matrix scale of 0.5, the
                // inverse scale is 2 and a 40 px stroke is drawn 80 px wide in bitmap space.
                val saved = paint.strokeWidth
                paint.strokeWidth = saved * scale
                canvas.drawPath(path, paint)
                paint.strokeWidth = saved
            }
        } else if (eraseBitmap != null) {
            canvas.drawBitmap(eraseBitmap!!, 0f, 0f, null as Paint?)
        }
        // The live stroke is always drawn as a path with erasePaint, so it follows the current
        // brush settings.
        if (!currentPath.isEmpty) {
            val paint = erasePaint
            var path = currentPath
            if (matrix != null) {
                val dst = Path()
                path.transform(matrix, dst)
                path = dst
            }
            val saved = paint.strokeWidth
            paint.strokeWidth = saved * scale
            canvas.drawPath(path, paint)
            paint.strokeWidth = saved
        }
    }

    /**
     * Draws the brush ring only while a single pointer is down inside the view and a draw type is
     * chosen. The radius is half the brush width, for example 37.5 px for a 75 px brush.
     */
    fun drawCursor(canvas: Canvas, x: Float, y: Float, strokeCursor: Boolean) {
        if (drawType != OptionType.NONE &&
            pointerState <= 1 &&
            x >= 0.0f &&
            y >= 0.0f &&
            x <= getWidth().toFloat() &&
            y <= getHeight().toFloat() &&
            touching
        ) {
            if (drawType == OptionType.ERASE) {
                circleRadius = eraseWidth / 2.0f
                cursorRadius = eraseCursorPaint.getStrokeWidth() / 2.0f
            } else {
                circleRadius = smearWidth / 2.0f
                cursorRadius = smearCursorPaint.getStrokeWidth() / 2.0f
            }
            // strokeCursor selects circleRadius (from the width field) and cursorStrokePaint, as
            // used in the loupe; otherwise it uses the cursor paint's width. The two radii match
            // after setPaintProperty.
            canvas.drawCircle(
                x,
                y,
                if (strokeCursor) circleRadius else cursorRadius,
                if (strokeCursor) cursorStrokePaint else cursorPaint
            )
        }
    }

    /**
     * Moves the canvas so the square centered on (moveX, moveY) has its left edge at loupeOffset
     * and its top at 0. For example, moveX 500, radius 150 and offset 30 give a shift of -320, so
     * the square's left edge moves from 350 to 30.
     */
    fun drawLoupeLeft(canvas: Canvas) {
        this.loupeOnLeft = true
        val moveX = moveX
        val moveY = moveY
        canvas.translate(
            (-moveX).toFloat() + this.loupeRadius + this.loupeOffset,
            (-moveY).toFloat() + this.loupeRadius
        )
        drawLoupe(
            canvas,
            (moveX.toFloat() - this.loupeRadius).toInt(),
            (moveY.toFloat() - this.loupeRadius).toInt(),
            (moveX.toFloat() + this.loupeRadius).toInt(),
            (moveY.toFloat() + this.loupeRadius).toInt()
        )
    }

    /**
     * Like drawLoupeLeft, but the square's right edge lands loupeOffset from the view's right
     * edge. With width 1080, offset 30 and radius 150, it ends at x = 1050.
     */
    fun drawLoupeRight(canvas: Canvas) {
        this.loupeOnLeft = false
        val moveX = moveX
        val moveY = moveY
        canvas.translate(
            (width.toFloat() - moveX.toFloat()) - this.loupeRadius - this.loupeOffset,
            (-moveY).toFloat() + this.loupeRadius
        )
        drawLoupe(
            canvas,
            (moveX.toFloat() - this.loupeRadius).toInt(),
            (moveY.toFloat() - this.loupeRadius).toInt(),
            (moveX.toFloat() + this.loupeRadius).toInt(),
            (moveY.toFloat() + this.loupeRadius).toInt()
        )
    }

    /**
     * cx and cy are the top-left corner and right and bottom the opposite corner of the square in
     * untranslated view coordinates. It clips to a rounded square with 30 px corners and draws
     * sourceBitmap through imageMatrix with no erase mask, then the ring at the pointer and a
     * border.
     */
    fun drawLoupe(canvas: Canvas, cx: Int, cy: Int, right: Int, bottom: Int) {
        clipPath.reset()
        clipPath.addRoundRect(
            cx.toFloat(),
            cy.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            30.0f,
            30.0f,
            Path.Direction.CW
        )
        // Save and restore limit the clip and the image matrix to the bitmap draw, so the ring and
        // border are drawn in plain view coordinates and the border is not clipped.
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.concat(imageMatrix)
        val source = sourceBitmap
        if (source != null) {
            canvas.drawBitmap(source, 0.0f, 0.0f, null as Paint?)
        }
        canvas.restore()
        drawCursor(canvas, pointerX, pointerY, true)
        canvas.drawRoundRect(
            RectF(
                cx.toFloat(),
                cy.toFloat(),
                right.toFloat(),
                bottom.toFloat()
            ), 30.0f, 30.0f, borderPaint
        )
    }

    /**
     * The bitmap of the current drawable, or null if the drawable is not a BitmapDrawable.
     */
    val bitmap: Bitmap?
        get() {
            val drawable = drawable
            return if (drawable is BitmapDrawable) drawable.bitmap else null
        }

    /**
     * Returns the same list instance the view draws from, not a copy.
     */
    fun getDrawPathList(): List<ErasePath> {
        return drawPathList
    }

    /**
     * A snapshot of the current widths and slider values. The ratio and radius fields keep their
     * defaults.
     */
    fun getPaintProperty(): PaintProperty {
        val property = PaintProperty()
        property.strokeEraseWidth = eraseWidth
        property.strokeSmearWidth = smearWidth
        property.maskEraseHardnessProgress = eraseHardnessProgress
        property.maskSmearHardnessProgress = smearHardnessProgress
        property.strokeEraseWidthProgress = eraseWidthProgress
        property.strokeSmearWidthProgress = smearWidthProgress
        return property
    }

    /**
     * Recomputed from the current width. For example, with width 1080 and radius 150, leftZone
     * spans x 780 to 1080 and rightZone spans x 0 to 300, both over y 0 to 300.
     */
    fun updateTouchZones() {
        leftZone.left = this.width.toFloat() - (this.loupeRadius * 2.0f)
        leftZone.top = 0.0f
        leftZone.right = width.toFloat()
        leftZone.bottom = this.loupeRadius * 2.0f
        rightZone.left = 0.0f
        rightZone.top = 0.0f
        rightZone.right = this.loupeRadius * 2.0f
        rightZone.bottom = this.loupeRadius * 2.0f
    }

    /**
     * Only for CENTER_CROP, and only when there is a drawable and the view has a size. It centers
     * the drawable, then scales it about the view center by the larger of the two fit ratios so
     * the image covers the whole view.
     */
    fun updateImageMatrix() {
        val drawable = getDrawable()
        if (drawable != null && getWidth() != 0 && getHeight() != 0) {
            var imageMatrix = getImageMatrix()
            if (imageMatrix == null) {
                imageMatrix = Matrix()
            }
            val viewRect = RectF(
                0.0f,
                0.0f,
                getWidth().toFloat(),
                getHeight().toFloat()
            )
            val dw = drawable.getIntrinsicWidth()
            val dh = drawable.getIntrinsicHeight()
            if (getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                imageMatrix.reset()
                imageMatrix.postTranslate(
                    viewRect.centerX() - (dw / 2.0f),
                    viewRect.centerY() - (dh / 2.0f)
                )
                var scale: Float
                // Compares aspect ratios by cross-multiplying. For example, a 1080x1920 view with
                // a 1000x1000 drawable gives 1920 * 1000 > 1080 * 1000, so scale = 1920 / 1000 =
                // 1.92.
                if (viewRect.height() * dw.toFloat() > viewRect.width() * dh.toFloat()) {
                    scale = (viewRect.height() + 0.0f) / dh
                } else {
                    scale = (viewRect.width() + 0.0f) / dw
                }
                imageMatrix.postScale(
                    scale,
                    scale,
                    viewRect.centerX(),
                    viewRect.centerY()
                )
            }
        }
    }

    fun setLeft(left: Boolean) {
        this.loupeOnLeft = left
    }

    /**
     * Ends the gesture. It copies strokePath into a new ErasePath that takes its width from the
     * cached stroke paint, stores it only when commit is true, then clears the live paths and
     * rebuilds the cache. The copy must happen before the reset below, or the stored path would be
     * empty.
     */
    fun finishStroke(commit: Boolean) {
        this.touching = false
        strokeActive = false
        removeCallbacks(delayedRefreshTask)
        invalidate()
        maskPaint.setAlpha(255)
        val strokePath = Path()
        strokePath.set(this.strokePath)
        val activePaint = erasePaint
        activePaint.getColor()
        val oldDrawPath = ErasePath()
        oldDrawPath.paint = Paint()
        oldDrawPath.width = 0.0f
        oldDrawPath.type = OptionType.NONE
        oldDrawPath.path = strokePath
        // The first call copies erasePaint. Later calls reuse the same Paint until setEraseAlpha
        // clears it, so strokes committed in between share one paint object.
        var stroke = strokePaint
        if (stroke == null) {
            stroke = Paint()
            stroke.set(activePaint)
            strokePaint = stroke
        }
        Paint().set(clearPaint)
        oldDrawPath.width = stroke.getStrokeWidth()
        oldDrawPath.type = this.drawType
        oldDrawPath.paint = stroke
        // With commit false, as on a cancel before the finger left the slop, the stroke is dropped
        // but the paths are still reset.
        if (commit) {
            drawPathList.add(oldDrawPath)
        }
        this.strokePath.reset()
        erasePath.reset()
        // The cache is rebuilt after the reset, so it holds the newly added stroke and onDraw can
        // take the bitmap route again.
        redrawEraseBitmap()
        postInvalidate()
        // Undoes the intercept block set on touch-down, so the parent can handle touches again.
        if (parent != null) {
            parent!!.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * The sizes are read before super so a change in the drawable's intrinsic size can be
     * detected. A missing previous drawable also counts as a change and triggers
     * updateImageMatrix.
     */
    override fun invalidateDrawable(dr: Drawable) {
        val drawable = getDrawable()
        val oldw: Int? = drawable?.intrinsicWidth
        val drawable2 = getDrawable()
        val oldh: Int? = drawable2?.intrinsicHeight
        super.invalidateDrawable(dr)
        val neww = dr.intrinsicWidth
        val newh = dr.intrinsicHeight
        if (oldw == null || oldw != neww || oldh == null || oldh != newh) {
            updateImageMatrix()
        }
    }

    /**
     * In perspective mode nothing is drawn at all, including the cursor and the frame. Otherwise
     * it draws the source bitmap with strokes cut out, then the cursor, the loupe and the frame,
     * in that order.
     */
    override fun onDraw(canvas: Canvas) {
        val baseBitmap = sourceBitmap
        if (perspectiveMode) {
            return
        }
        if (baseBitmap != null) {
            val eraseStrokes = ArrayList<ErasePath>()
            for (erasePath in drawPathList) {
                if (erasePath.type == OptionType.ERASE) {
                    eraseStrokes.add(erasePath)
                }
            }
            val currentPath = strokePath
            val hasStrokes = !currentPath.isEmpty || eraseStrokes.isNotEmpty()
            val maskBitmap = maskBitmap
            val maskCanvas = maskCanvas
            // A canvas the same size as the bitmap is treated as bitmap space: strokes are mapped
            // through the inverse matrix, and the bitmap is drawn with an identity matrix.
            val forceVector = canvas.width == baseBitmap.width && canvas.height == baseBitmap.height
            if (hasStrokes && maskBitmap != null && maskCanvas != null) {
                // The mask is cleared every frame because drawStrokes repaints every stroke into
                // it.
                maskBitmap.eraseColor(Color.TRANSPARENT)
                drawStrokes(maskCanvas, eraseStrokes, currentPath, forceVector)
                val layerCount = canvas.saveLayer(
                    0.0f,
                    0.0f,
                    canvas.width.toFloat(),
                    canvas.height.toFloat(),
                    layerPaint
                )
                // Inside the layer, the image is drawn first; the DST_OUT draw then removes image
                // pixels wherever the mask is opaque, and restoreToCount composites the result
                // onto the view.
                canvas.drawBitmap(baseBitmap, if (forceVector) Matrix() else imageMatrix, maskPaint)
                layerPaint.setXfermode(dstOutMode)
                canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, layerPaint)
                layerPaint.setXfermode(null as Xfermode?)
                canvas.restoreToCount(layerCount)
            } else if (!baseBitmap.isRecycled) {
                canvas.drawBitmap(baseBitmap, imageMatrix, maskPaint)
            }
        }
        drawCursor(canvas, cursorX, cursorY, false)
        // The loupe is shown only during an active stroke in ERASE or SMEAR_COLOR mode.
        if (touching &&
            (drawType == OptionType.SMEAR_COLOR || drawType == OptionType.ERASE) &&
            sourceBitmap != null &&
            loupeEnabled
        ) {
            canvas.save()
            updateTouchZones()
            if (touchBounds.contains(pointerX, pointerY)) {
                // A finger in the top-right corner puts the loupe on the left and the reverse;
                // elsewhere the loupe stays on the side it was last drawn on.
                if (leftZone.contains(pointerX, pointerY)) {
                    drawLoupeLeft(canvas)
                } else if (rightZone.contains(pointerX, pointerY)) {
                    drawLoupeRight(canvas)
                } else if (loupeOnLeft) {
                    drawLoupeLeft(canvas)
                } else {
                    drawLoupeRight(canvas)
                }
                canvas.restore()
            }
        }
        // Drawn last so the frame sits above the image, the cursor and the loupe.
        val frame = frameDrawable
        frame?.draw(canvas)
    }

    /**
     * Refreshes the bounds and corner zones on every layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewBounds.set(
            0.0f,
            0.0f,
            getWidth().toFloat(),
            getHeight().toFloat()
        )
        touchBounds.set(
            0.0f,
            0.0f,
            getWidth().toFloat(),
            getHeight().toFloat()
        )
        updateTouchZones()
        if (changed) {
            // Masks are recreated only when layout changes, at the new size; committed strokes are
            // redrawn into the new cache right away.
            val w = right - left
            // Masks are allocated only for a positive size, so a zero-sized layout keeps the
            // previous bitmaps.
            val h = bottom - top
            if (w > 0 && h > 0) {
                maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                maskCanvas = Canvas(maskBitmap!!)
                eraseBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                Canvas(eraseBitmap!!)
                redrawEraseBitmap()
            }
        }
        val frame = frameDrawable
        frame?.setBounds(0, 0, getWidth(), getHeight())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || sourceBitmap == null || drawType == OptionType.NONE) {
            return super.onTouchEvent(event)
        }
        val pointerCount = event.pointerCount
        pointerX = event.x
        pointerY = event.y
        val currentX = pointerX
        val currentY = pointerY
        val action = event.actionMasked
        val currentPath = strokePath
        val erasePath = erasePath
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Any touch-down with two or more pointers ends single-finger drawing until the
                // next ACTION_DOWN with one pointer.
                pointerState = if (pointerCount >= 2) {
                    this.touching = false
                    2
                } else {
                    1
                }
                if (pointerState == 1) {
                    this.touching = true
                    tapPending = true
                    postDelayed(delayedRefreshTask, longPressDelay)
                    startX = pointerX
                    startY = pointerY
                    // Both paths start at the same point because pointerX and currentX hold the
                    // same value.
                    erasePath.moveTo(startX, startY)
                    currentPath.moveTo(currentX, currentY)
                    if (parent != null) {
                        parent!!.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (pointerState == 1) {
                    // Movement within the touch slop does not start a stroke
                    if (tapPending) {
                        // The deltas are truncated to Int before squaring. For example, with a
                        // slop of 24 (576 squared), dx 20 and dy 15 give 625, which starts the
                        // stroke. Once tapPending is false, it stays false.
                        val dx = (pointerX - startX).toInt()
                        val dy = (pointerY - startY).toInt()
                        if (dx * dx + dy * dy > touchSlopSquared) {
                            tapPending = false
                        }
                    }
                    if (!tapPending) {
                        // Points inside the slop are never added, so the path jumps from the start
                        // point straight to the first point beyond the slop.
                        erasePath.lineTo(pointerX, pointerY)
                        currentPath.lineTo(currentX, currentY)
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // The stroke is committed even if the finger never left the slop, so a tap is
                // stored as a segment from the start point to the release point.
                if (pointerState == 1) {
                    erasePath.lineTo(pointerX, pointerY)
                    currentPath.lineTo(currentX, currentY)
                    finishStroke(true)
                    tapPending = false
                } else {
                    currentPath.reset()
                    erasePath.reset()
                    invalidate()
                    if (parent != null) {
                        parent!!.requestDisallowInterceptTouchEvent(false)
                    }
                    return super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancel keeps the stroke only if the finger had already moved past the slop.
                finishStroke(!tapPending)
                tapPending = false
            }

            else -> {}
        }
        // pointerState keeps its value after the gesture, so a finished single-finger gesture
        // still moves the cursor and consumes the event.
        if (pointerState == 1) {
            this.cursorX = currentX
            this.cursorY = currentY
            invalidate()
            return true
        }
        return if (touching) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Sets erasePaint's color for SMEAR_COLOR or ERASE and removes its transfer mode; other types
     * keep the current color.
     */
    private fun setDrawTypePaint(optionType: OptionType) {
        val activePaint = erasePaint
        activePaint.setXfermode(null as Xfermode?)
        when (optionType) {
            OptionType.SMEAR_COLOR -> activePaint.setColor(Color.parseColor("#40FF2645"))
            OptionType.ERASE -> activePaint.setColor(Color.WHITE)
            else -> {}
        }
    }

    /**
     * Changes only drawType; erasePaint's color is left as it is.
     */
    fun setDrawTypeWithInvalidate(optionType: OptionType) {
        this.drawType = optionType
        postInvalidate()
    }

    /**
     * Clearing strokePaint makes the next finishStroke copy erasePaint with the new alpha. Earlier
     * ErasePaths keep the old paint object.
     */
    fun setEraseAlpha(alpha: Int) {
        clearPaint.setAlpha(alpha)
        erasePaint.setAlpha(alpha)
        shadowPaint.setAlpha(alpha)
        strokePaint = null
    }

    fun setEraseCallback(callback: EraseCallback) {
    }

    /**
     * The new drawable is attached before the old one is detached, and its bounds are set to the
     * current view size.
     */
    fun setFrame(drawable: Drawable) {
        val previous = frameDrawable
        frameDrawable = drawable
        drawable.callback = this
        previous?.callback = null
        drawable.setBounds(0, 0, getWidth(), getHeight())
        invalidate()
    }

    /**
     * Any change of position or size recomputes the CENTER_CROP matrix.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        updateImageMatrix()
        return changed
    }

    /**
     * sourceBitmap is replaced only by a non-null bitmap from a BitmapDrawable; other drawables
     * leave the previous source bitmap in place.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (bitmap != null) {
                sourceBitmap = bitmap
            }
        }
    }

    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        updateImageMatrix()
    }

    /**
     * Stores the widths and slider values, then sizes the stroke paints for the current drawType.
     * For example, in ERASE mode with strokeEraseWidth 60 and strokeSmearWidth 30, the paints get
     * width 60; switching type later does not resize them until this is called again.
     */
    fun setPaintProperty(paintProperty: PaintProperty) {
        eraseWidth = paintProperty.strokeEraseWidth
        smearWidth = paintProperty.strokeSmearWidth
        eraseWidthProgress = paintProperty.strokeEraseWidthProgress
        smearWidthProgress = paintProperty.strokeSmearWidthProgress
        eraseHardnessProgress = paintProperty.maskEraseHardnessProgress
        smearHardnessProgress =  paintProperty.maskSmearHardnessProgress
        // Widths come from the cursor paints, which are updated to the widths just assigned.
        eraseCursorPaint.setStrokeWidth(eraseWidth)
        smearCursorPaint.setStrokeWidth(smearWidth)
        clearPaint.setStrokeWidth(if (drawType == OptionType.ERASE) eraseCursorPaint.getStrokeWidth() else smearCursorPaint.getStrokeWidth())
        shadowPaint.setStrokeWidth(if (drawType == OptionType.ERASE) eraseCursorPaint.getStrokeWidth() else smearCursorPaint.getStrokeWidth())
        erasePaint.setStrokeWidth(if (drawType == OptionType.ERASE) eraseCursorPaint.getStrokeWidth() else smearCursorPaint.getStrokeWidth())
        try {
            // The hardness factor is zero, so the blur radius is zero as well
            blurRadius =
                (if (drawType == OptionType.ERASE) 0.0f * eraseCursorPaint.getStrokeWidth() else 0.0f * smearCursorPaint.getStrokeWidth())
            // A radius of zero removes any blur left on the paints, so stroke edges are hard.
            if (blurRadius == 0.0f) {
                clearPaint.setMaskFilter(null)
                erasePaint.setMaskFilter(null)
                shadowPaint.setMaskFilter(null)
            } else {
                // The filter radius is blurRadius divided by blurDivisor, so a blurRadius of 10
                // would give 4.
                clearPaint.setMaskFilter(
                    BlurMaskFilter(
                        blurRadius / blurDivisor,
                        BlurMaskFilter.Blur.NORMAL
                    )
                )
                erasePaint.setMaskFilter(
                    BlurMaskFilter(
                        blurRadius / blurDivisor,
                        BlurMaskFilter.Blur.NORMAL
                    )
                )
                shadowPaint.setMaskFilter(
                    BlurMaskFilter(
                        blurRadius / blurDivisor,
                        BlurMaskFilter.Blur.NORMAL
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        postInvalidate()
    }

    /**
     * While enabled, onDraw returns at once and the view shows nothing.
     */
    fun setPerspectiveMode(enabled: Boolean) {
        perspectiveMode = enabled
        invalidate()
    }
    /**
     * Only requests a redraw; the argument is not stored.
     */
    fun setShowHardnessCircle(show: Boolean) {
        invalidate()
    }

    fun setShowSizeCircle(show: Boolean) {
        invalidate()
    }


    /**
     * Has no members.
     */
    interface EraseCallback

    /**
     * Carries the brush settings through getPaintProperty and setPaintProperty. This view does not
     * read the ratio and radius fields.
     */
    data class PaintProperty(
        var strokeEraseWidth: Float = 0f,
        var strokeSmearWidth: Float = 0f,
        val eraseHardnessRatio: Float = 0f,
        val smearHardnessRatio: Float = 0f,
        val maskEraseRadius: Float = 0f,
        val maskSmearRadius: Float = 0f,
        var maskEraseHardnessProgress: Int = 100,
        var maskSmearHardnessProgress: Int = 100,
        var strokeEraseWidthProgress: Int = 50,
        var strokeSmearWidthProgress: Int = 50
    )

    companion object {
        /**
         * Converts dp to pixels using the display density. For example, 25 dp at density 2.0 gives
         * 50 px.
         */
        fun dpToPx(context: Context, dp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        }
    }
}
